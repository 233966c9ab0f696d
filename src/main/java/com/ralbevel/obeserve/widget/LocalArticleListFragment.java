/*
 * Shows a list of drawing articles in an ObservableListView. onCreateView binds an adapter to the
 * static imageArry, adds six fixed entries that point at bundled HTML pages and asset images, and
 * hooks the list into the host activity's scrolling. The nested LOADnewArticles task posts
 * LoadIndex to a given URL and appends each returned JSON item to the same static list. Both paths
 * message the static handler, which refreshes the adapter and redraws the list. Because listView,
 * imageArry and context are static, the task depends on onCreateView having run first.
 */
package com.ralbevel.obeserve.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.ralbevel.app.db.Article;
import com.ralbevel.app.db.ArticleAdapterlocal;
import com.ralbevel.science.history.animals.drawing.Global;
import com.ralbevel.science.history.animals.drawing.Item;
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

public class LocalArticleListFragment extends BaseFragment {

	static ObservableListView listView;
	int myLastVisiblePos;
	/**
	 * Static list shared by the fragment and the loader task; the adapter displays its contents.
	 */
	static ArrayList<Article> imageArry = new ArrayList<Article>();
	static Context context;
	Button b1, b2;
	int registered = 0;
	static int Total = 2;
	private List<Item> data;
	Activity parentActivity;
	static ArrayList<Article> imageNew = new ArrayList<Article>();
	ArticleAdapterlocal adapter;
	public static int LoadIndex = 0;
	/**
	 * Each message, whatever its code, tells the adapter its data changed and redraws the visible
	 * rows. It needs listView to have been assigned in onCreateView.
	 */
	static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			((ArticleAdapterlocal) listView.getAdapter()).notifyDataSetChanged();
			listView.invalidateViews();
		}

	};

	public static int ch = 0;
	public static int cht = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_listviewlocal,
				container, false);

		// Stored statically because LOADnewArticles builds its ProgressDialog from this context
		// when it is constructed.
		context = (this.getActivity());
		parentActivity = getActivity();
		try {

			listView = (ObservableListView) view.findViewById(R.id.scroll);

			adapter = new ArticleAdapterlocal(getActivity(),
					R.layout.screen_list, imageArry);
			adapter.clear();
			listView.setAdapter(adapter);
			adapter.clear();
			listView.setAdapter(adapter);

			// Six fixed entries with ids 1 to 6, each pairing an asset HTML page with a thumbnail
			// read from assets. The handler message after each add queues a list refresh.
			Article picture = new Article(1);
			picture.setName(" Lion  ");
			picture.setsubtitle("Draw a Lion in 6 Easy Steps ");
			picture.setUrl("file:///android_asset/10.html");
			picture._image = Global.getBitmapFromAsset(context,
					"image/lion/m.png");

			imageArry.add(picture);
			handler.sendEmptyMessage(0);
			Article picture1 = new Article(2);
			picture1.setName(" Deer  ");
			picture1.setsubtitle("Draw a Deer in 11 Easy Steps ");
			picture1.setUrl("file:///android_asset/11.html");
			picture1._image = Global.getBitmapFromAsset(context,
					"image/deer/m.png");

			imageArry.add(picture1);
			handler.sendEmptyMessage(0);
			Article picture2 = new Article(3);
			picture2.setName(" Tiger  ");
			picture2.setsubtitle("Draw a Tiger in 7 Easy Steps ");
			picture2.setUrl("file:///android_asset/12.html");
			picture2._image = Global.getBitmapFromAsset(context,
					"image/tiger/m.png");

			imageArry.add(picture2);
			handler.sendEmptyMessage(0);

			Article picture3 = new Article(4);
			picture3.setName(" Horse  ");
			picture3.setsubtitle("Draw a Horse in 5 Easy Steps ");
			picture3.setUrl("file:///android_asset/13.html");
			picture3._image = Global.getBitmapFromAsset(context,
					"image/horse/m.png");

			imageArry.add(picture3);
			handler.sendEmptyMessage(0);

			Article picture4 = new Article(5);
			picture4.setName(" Camel  ");
			picture4.setsubtitle("Draw a Camel in 7 Easy Steps ");
			picture4.setUrl("file:///android_asset/14.html");
			picture4._image = Global.getBitmapFromAsset(context,
					"image/camel/m.png");

			imageArry.add(picture4);
			handler.sendEmptyMessage(0);

			Article picture5 = new Article(6);
			picture5.setName(" Elephant  ");
			picture5.setsubtitle("Draw a Elephant in 7 Easy Steps ");
			picture5.setUrl("file:///android_asset/15.html");
			picture5._image = Global.getBitmapFromAsset(context,
					"image/elephant/m.png");

			imageArry.add(picture5);
			handler.sendEmptyMessage(0);

			// Passes touch interception to the activity's container view group, so the list and
			// its parent can share scroll gestures.
			listView.setTouchInterceptionViewGroup((ViewGroup) parentActivity
					.findViewById(R.id.container));

			// Scroll events are reported only when the host activity implements the callbacks
			// interface; otherwise the list scrolls without reporting them.
			if (parentActivity instanceof ObservableScrollViewCallbacks) {
				listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
			}
		} catch (Exception e) {

		}

		return view;
	}

	/**
	 * Fetches more articles on a worker thread and appends them to imageArry. The request carries
	 * only LoadIndex, not the chosen language.
	 */
	static class LOADnewArticles extends AsyncTask<String, TextView, Void> {

		private final HttpClient Client = new DefaultHttpClient();
		private String Content;
		private String Error = null;
		String[] language = { "Kannada", "Hindi", "English", "Others" };
		int lang = 0;
		/**
		 * Built when the task object is created, from the static context, so the task must be
		 * created after onCreateView and on the UI thread.
		 */
		private ProgressDialog Dialog = new ProgressDialog(context);

		public LOADnewArticles(int language) {
			lang = language;
		}

		@Override
		protected void onPreExecute() {
			// NOTE: You can call UI Element here.

			// Start Progress Dialog (Message)
			Dialog.setMessage("processing..");
			// Shown before the request starts and dismissed in onCancelled or onPostExecute,
			// whichever one runs.
			Dialog.show();

		}

		// Call after onPreExecute method
		@Override
		protected Void doInBackground(String... urls) {

			/************ Make Post Call To Web Server ***********/
			try {

				// Set Request parameter
				HttpPost httppost = new HttpPost(urls[0]);
				// The form body has one field; with LoadIndex 2 it is request=2. urls[0] gives the
				// target address.
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						20);
				// you can add more comma separated key value pairs here
				nameValuePairs.add(new BasicNameValuePair("request",
						String.valueOf(LoadIndex)));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				Content = Client.execute(httppost, responseHandler);

			} catch (ClientProtocolException e) {
				Error = e.getMessage();
				// Cancelling routes completion to onCancelled, which only dismisses the dialog, so
				// nothing is added to the list.
				cancel(true);
			} catch (IOException e) {
				Error = e.getMessage();
				cancel(true);
			}

			return null;
		}

		@Override
		protected void onCancelled() {
			Dialog.dismiss();
		}

		@Override
		protected void onPostExecute(Void unused) {
			// NOTE: You can call UI Element here.

			// Close progress dialog
			Dialog.dismiss();

			int lengthJsonArr = 0;

			if (Error != null) {

			} else {

				try {

					// Expects {"list":[{"title":…,"subtitle":…,"url":…},…]}, and optString gives
					// an empty string for a missing key. Items are appended, so an exception
					// partway through keeps the ones already added.
					JSONObject jsonResponse = new JSONObject(Content);
					JSONArray jsonMainNode = jsonResponse.optJSONArray("list");

					lengthJsonArr = jsonMainNode.length();
					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = jsonMainNode
								.getJSONObject(i);
						String title = jsonChildNode.optString("title");
						String subtitle = jsonChildNode.optString("subtitle");
						String url = jsonChildNode.optString("url");

						// Ids restart at 1 on each load and no image is set, so these entries show
						// text only.
						Article picture = new Article(i + 1);
						picture.setName(title);
						picture.setsubtitle(subtitle);
						picture.setUrl(url);
						imageArry.add(picture);
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {

				}
			}
		}

	}
}
