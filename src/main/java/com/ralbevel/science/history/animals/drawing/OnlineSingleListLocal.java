/*
 * Activity that shows the page from the Intent extra "url" in a WebView, using the
 * single_list_item_localview layout. It matches the online single-item screen, with one addition:
 * a full-screen interstitial is requested after the page load starts and displayed when the
 * activity is destroyed. Link clicks stay in the view. Zoom and JavaScript are turned on once a
 * page finishes.
 */
package com.ralbevel.science.history.animals.drawing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class OnlineSingleListLocal extends Activity {

	String id;
	Context context;
	public OnlineSingleListLocal() {
		// The activity stores itself as the Context passed to the toast, the ad helpers and the
		// dialog.
		context=this;
	}

	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.single_list_item_localview);

		// get value from the last activity
		Intent i = getIntent();
		String url = i.getStringExtra("url");

		Global.Msg_Toast("Loading ...", context);

		// Adds Start
						BannerAdListener.Banner(context, OnlineSingleListLocal.this);
						// Adds End
				

		WebView myWebView = (WebView) findViewById(R.id.webView1);
		
		try {

			myWebView.setWebViewClient(new WebViewClient() {
				// Returning true after loadUrl keeps followed links inside this WebView.
				public boolean shouldOverrideUrlLoading(WebView myView, String url) {
					myView.loadUrl(url);
					return true;
				}

				public void onLoadResource(WebView myView, String url) {
				}

				// Runs after every finished page, so the first page renders before JavaScript is
				// turned on.
				public void onPageFinished(WebView myView, String url) {
					myView.getSettings().setBuiltInZoomControls(true);
					myView.getSettings().setSupportZoom(true);
					myView.getSettings().setJavaScriptEnabled(true);
				}
			});

			// The interstitial request sits in the same try, so an exception from it is swallowed
			// along with any WebView failure.
			myWebView.loadUrl(url);
			// Adds Start
			InterstitialSample.FullScreenAdsNewload(context, OnlineSingleListLocal.this);
			// Adds End
		} catch (Exception e) {
			
		}

	}

	
	private class LoadWebPageASYNC extends AsyncTask<String, Void, String> {
		/**
		 * Built with the activity context when the task is constructed.
		 */
		private ProgressDialog Dialog = new ProgressDialog(context);

		protected void onPreExecute() {
			Dialog.setMessage("processing..");

			Dialog.show();
		}

		protected String doInBackground(String... urls) {
			WebView myWebView = (WebView) findViewById(R.id.webView1);
			myWebView.loadUrl(urls[0]);
			return null;
		}

		protected void onPostExecute(String result) {
			Dialog.dismiss();
		}
	}

	/**
	 * Displaying the interstitial here pairs with the request made in onCreate, so the ad appears
	 * as the user leaves this screen.
	 */
	public void onDestroy() {
		super.onDestroy();
		// Adds Start
		InterstitialSample.FullScreenAdsNewdisplay(context, OnlineSingleListLocal.this);
				// Adds End

	}
}
