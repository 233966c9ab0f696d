/*
 * Shows a list of theatres, taken from the local database when it already holds any and otherwise
 * fetched once from a web service. In the fetch path LOADTHEATRE posts a request, stores each
 * entry of the returned "theatres" array through DataBaseHandler, and then rebuilds the adapter
 * from the database. The list is static so that the task can reach it after onCreateView returns.
 * Scrolling is connected to the parent fragment's container and callbacks.
 */
package com.ralbevel.obeserve.widget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.ralbevel.app.db.DataBaseHandler;
import com.ralbevel.app.db.Theatre;
import com.ralbevel.app.db.TheatreAdapter;
import com.ralbevel.science.history.animals.drawing.InterstitialSample;
import com.ralbevel.science.history.animals.drawing.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ViewPagerListTheatrelist extends BaseFragment {
	public static final String ARG_SECTION_NUMBER = "section_number";

	/**
	 * Static so the static LOADTHEATRE task can replace its adapter once the download finishes.
	 */
	static ObservableListView listView;
	TheatreAdapter adapter;
	ArrayList<Theatre> theatreList = new ArrayList<Theatre>();

	int registered = 0;
	
	DataBaseHandler db;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_listview, container,
				false);
		
		// An interstitial ad is requested every time this view is created.
		InterstitialSample.FullScreenAds(getActivity(), getActivity());
		listView = (ObservableListView) rootView.findViewById(R.id.scroll);
		
		
		//Load Theatre from Database
		db = new DataBaseHandler(getActivity());
		List<Theatre> storedTheatres = db.getAllTheatres();
		try{
			// The server is contacted only when the database holds no theatres; later views read
			// the stored rows and skip the network.
			if(storedTheatres.size()<1){
				String serverURL= "http://content-host.example/admin/Theatreinfo.php";
				LOADTHEATRE loadTheatres = new LOADTHEATRE(db);

				loadTheatres.execute(serverURL);
			}else{
			
		
			for (Theatre theatre : storedTheatres) {
					theatreList.add(theatre);

			}
			
			adapter = new TheatreAdapter(getActivity(), R.layout.theatre_list, theatreList);
			listView.setAdapter(adapter);
			
			}
		}catch(Exception e){}

		// The parent fragment is dereferenced without a check, so this fragment has to be hosted
		// inside another fragment.
		Fragment parentFragment = getParentFragment();
		final ViewGroup parentView = (ViewGroup) parentFragment.getView();

		// The parent's view can be null before it is created; touch interception and scroll
		// callbacks are set only when it exists.
		if (parentView != null) {
			listView.setTouchInterceptionViewGroup((ViewGroup) parentView
					.findViewById(R.id.container));

			if (parentFragment instanceof ObservableScrollViewCallbacks) {
				listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentFragment);
			}
		}

		return rootView;
	}

	
	
	
	
	/**
	 * Downloads the theatre list, saves each entry to the database, and reloads the list from the
	 * database on the UI thread.
	 */
	static class LOADTHEATRE extends AsyncTask<String, TextView, Void> {

		private final HttpClient Client = new DefaultHttpClient();
		private String Content;
		private String Error = null;

		DataBaseHandler db = null;
		LOADTHEATRE(DataBaseHandler db) {
			this.db = db;

		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(String... urls) {
			try {

				HttpPost httppost = new HttpPost(urls[0]);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						20);
				// Sends a fixed "request" field of "1"; unlike the article list there is no paging
				// offset.
				nameValuePairs.add(new BasicNameValuePair("request", "1"));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				Content = Client.execute(httppost, responseHandler);
			} catch (ClientProtocolException e) {
				Error = e.getMessage();
				cancel(true);
			} catch (IOException e) {
				Error = e.getMessage();
				cancel(true);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {

			Log.i("DD=", Content);
			if (Error != null) {

			} else {

				JSONObject jsonResponse;
			
	
				try {
					jsonResponse = new JSONObject(Content);
				
					JSONArray jsonMainNode = jsonResponse
							.optJSONArray("theatres");
					int lengthJsonArr = jsonMainNode.length();
					for (int i = 0; i < lengthJsonArr; i++) {

						{
					
							JSONObject jsonChildNode = jsonMainNode
									.getJSONObject(i);

							String id = jsonChildNode.optString("id");
							String name = jsonChildNode.optString("name");
							String contact = jsonChildNode.optString("contact");
							String address = jsonChildNode
									.optString("address");
							String showtime = jsonChildNode
									.optString("showtime");

							try {
								// The server's id is read but not used here; each theatre is
								// stored with its position i + 1 as its number.
								Theatre t = new Theatre(i + 1, name, contact,
										address, showtime);
								// A failure to store one theatre is caught here, so the loop goes
								// on with the remaining entries.
								db.addTheatre(t);

							} catch (Exception e) {
							}

						}
					}
					// The adapter is rebuilt from what the database now holds rather than from the
					// parsed JSON.
					listView.setAdapter(new TheatreAdapter(listView.getContext(),
							R.layout.theatre_list, new ArrayList<Theatre>(db.getAllTheatres())));

				} catch (Exception e) {
				}

			}
		}
	}

	
}
