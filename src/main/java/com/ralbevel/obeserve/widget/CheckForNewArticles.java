/*
 * A background task that posts an empty form to a fixed server URL, reads a new-article count from
 * the JSON reply and stores it in Global.CurrentNewarticleNumber. It then signals one of two
 * handlers on NewArticleListViewPagerListMovieListFragment. The request runs on a worker thread in
 * doInBackground; parsing and signalling run on the UI thread in onPostExecute.
 */
package com.ralbevel.obeserve.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.ralbevel.science.history.animals.drawing.AllInServicePref_files;
import com.ralbevel.science.history.animals.drawing.Global;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckForNewArticles extends AsyncTask<String, String, Void> {

	private final HttpClient Client = new DefaultHttpClient();
	private String Content;
	private String Error = null;
	int index = 0;
	String serverURL = "http://app-server.example/geographyofindia/checknewaritcle.php";
	Context context;
	AllInServicePref_files asp;

	/**
	 * index picks the handler signalled after a good reply: 0 sends to handlerArticlesCheck, 1 to
	 * handlerLoadArticles, and any other value to neither.
	 */
	public CheckForNewArticles(Context con, int in) {
		context = con;
		index = in;
		asp = new AllInServicePref_files(context);
	}

	@Override
	protected void onPreExecute() {

	}

	// Call after onPreExecute method
	@Override
	protected Void doInBackground(String... urls) {

		/************ Make Post Call To Web Server ***********/
		try {

			// Set Request parameter
			HttpPost httppost = new HttpPost(serverURL);
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(20);
			// you can add more comma separated key value pairs here

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler returns the body as a string and throws for an error status,
			// which lands in the catch blocks below.
			Content = Client.execute(httppost, responseHandler);

		} catch (ClientProtocolException e) {
			Error = e.getMessage();
			// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so after any
			// failure no parse happens and no handler is signalled.
			cancel(true);
		} catch (IOException e) {
			Error = e.getMessage();
			cancel(true);
		} catch (Exception e) {
			Error = e.getMessage();
			cancel(true);
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {

		if (Error != null) {

		} else {

			try {

				// Expects a reply shaped like {"list":[{"count":" 7 "}]}; the count is trimmed and
				// parsed, giving 7. A missing list, an empty array or a non-numeric count throws
				// before the assignment, so the global keeps its old value and no message is sent.
				JSONObject jsonResponse = new JSONObject(Content);
				JSONArray jsonMainNode = jsonResponse.optJSONArray("list");

				JSONObject jsonChildNode = jsonMainNode.getJSONObject(0);
				String count = jsonChildNode.optString("count");
				Global.CurrentNewarticleNumber = Integer
						.valueOf(count.trim());

				if (index == 0)
					NewArticleListViewPagerListMovieListFragment.handlerArticlesCheck
							.sendEmptyMessage(0);
				else if (index == 1)
					NewArticleListViewPagerListMovieListFragment.handlerLoadArticles
							.sendEmptyMessage(0);
			} catch (Exception e) {

			}
		}
	}
}
