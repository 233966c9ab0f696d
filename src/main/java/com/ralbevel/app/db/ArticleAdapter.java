/*
 * Turns each Article of the list into a row. getView reuses or inflates the row layout, fills in
 * its image, title and subtitle, and sets a click listener. That listener starts the activity held
 * in target, with the article's url as the "url" extra. A subclass that changes only target gets
 * the same rows opening a different screen.
 */
package com.ralbevel.app.db;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevel.science.history.animals.drawing.OnlineSingleListItem;
import com.ralbevel.science.history.animals.drawing.R;

import java.util.ArrayList;

/**
 * Rows of articles: picture (once its bytes have arrived), title and subtitle. A tap on a row
 * opens the article's url in the target activity.
 */
public class ArticleAdapter extends ArrayAdapter<Article> {

	Context context;
	int layoutResourceId;
	/**
	 * This is the activity a tapped row opens. The listener reads the field when the row is
	 * clicked, so a subclass constructor that reassigns it changes the target of every row.
	 */
	Class<?> target = OnlineSingleListItem.class;

	public ArticleAdapter(Context context, int layoutResourceId,
			ArrayList<Article> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(context).inflate(layoutResourceId, parent,
					false);

		final Article article = getItem(position);
		ImageView image = (ImageView) row.findViewById(R.id.image);
		byte[] bytes = article.getImage();
		// Clearing the image when there are no bytes stops a recycled row from showing the
		// previous article's picture.
		if (bytes != null)
			image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0,
					bytes.length));
		else
			image.setImageDrawable(null);
		((TextView) row.findViewById(R.id.title)).setText(article.getTitle());
		((TextView) row.findViewById(R.id.subtitle)).setText(article
				.getsubtitle());

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, target);
				i.putExtra("url", article.getUrl());
				context.startActivity(i);
			}
		});
		return row;
	}
}
