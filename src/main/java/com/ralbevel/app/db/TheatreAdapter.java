/*
 * Fills one row per Theatre with its name, contact, address and showtime. getView reuses the row
 * it is handed when there is one and inflates layoutResourceId only otherwise. Unlike the article
 * rows, these rows carry no image and no click action.
 */
package com.ralbevel.app.db;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralbevel.science.history.animals.drawing.R;

import java.util.ArrayList;

/**
 * Rows of theatres: name, contact, address and showtime.
 */
public class TheatreAdapter extends ArrayAdapter<Theatre> {

	Context context;
	int layoutResourceId;

	public TheatreAdapter(Context context, int layoutResourceId,
			ArrayList<Theatre> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A null convertView means the list has no spare row to recycle. Inflating with
		// attachToRoot false leaves attaching the row to the ListView.
		if (row == null)
			row = LayoutInflater.from(context).inflate(layoutResourceId, parent,
					false);

		Theatre theatre = getItem(position);
		((TextView) row.findViewById(R.id.name)).setText(theatre.getName());
		((TextView) row.findViewById(R.id.contact)).setText(theatre.getContact());
		((TextView) row.findViewById(R.id.address)).setText(theatre.getAddress());
		((TextView) row.findViewById(R.id.showtime)).setText(theatre
				.getShowtime());
		return row;
	}
}
