/*
 * Activity that shows, in a WebView, the page whose URL arrives in the Intent extra "url".
 * onCreate shows a loading toast and a banner ad, then installs a client and loads the URL. Links
 * open inside the same view. The nested AsyncTask pairs a progress dialog with a load, but
 * onCreate never starts it.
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

public class OnlineSingleListItem extends Activity {

	String id;
	Context context;
	public OnlineSingleListItem() {
		// Keeps the activity itself as the Context used by the toast, the banner and the inner
		// task's dialog.
		context=this;
	}

	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.single_list_item_view);

		// get value from the last activity
		Intent i = getIntent();
		// Null when the launching Intent carries no "url" extra.
		String url = i.getStringExtra("url");

		Global.Msg_Toast("Loading ...", context);

		// Adds Start
						BannerAdListener.Banner(context, OnlineSingleListItem.this);
						// Adds End
				

		WebView myWebView = (WebView) findViewById(R.id.webView1);
		
		try {

			myWebView.setWebViewClient(new WebViewClient() {
				// Loading the URL in the same view and returning true keeps navigation inside this
				// WebView instead of handing the link to another app.
				public boolean shouldOverrideUrlLoading(WebView myView, String url) {
					myView.loadUrl(url);
					return true;
				}

				public void onLoadResource(WebView myView, String url) {
				}

				// These settings are applied only after a page finishes, so the first page loads
				// with the WebView defaults, JavaScript included.
				public void onPageFinished(WebView myView, String url) {
					myView.getSettings().setBuiltInZoomControls(true);
					myView.getSettings().setSupportZoom(true);
					myView.getSettings().setJavaScriptEnabled(true);
				}
			});

			myWebView.loadUrl(url);
		
		} catch (Exception e) {
			
		}

	}

	
	private class LoadWebPageASYNC extends AsyncTask<String, Void, String> {
		/**
		 * The dialog is created when the task object is constructed, using the activity as its
		 * context.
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

	public void onDestroy() {
		super.onDestroy();

	}
}
