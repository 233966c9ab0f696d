/*
 * Activity that loads the URL from the Intent extra "url" into an ObservableWebView through an
 * AsyncTask with a progress dialog. It shows a banner ad and echoes the URL in a toast. It listens
 * for scroll gestures: when a gesture ends, the support action bar is hidden or shown depending on
 * its direction, and each touch-down triggers a full-screen ad.
 */
package com.ralbevel.science.history.animals.drawing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.ralbevel.obeserve.widget.BaseActivity;

public class OnlineWebActionBarControlWebViewActivity extends BaseActivity
		implements ObservableScrollViewCallbacks {

	
	Context context;
	public OnlineWebActionBarControlWebViewActivity() {
		context=this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actionbarcontrolwebview);

		Intent i = getIntent();
		String url = i.getStringExtra("url");
		// The toast shows the raw URL text, or nothing if the extra is missing.
		Global.Msg_Toast(url, context);
		ObservableWebView webView = (ObservableWebView) findViewById(R.id.web);
		// Registering this activity is what makes the onDownMotionEvent and
		// onUpOrCancelMotionEvent callbacks below fire.
		webView.setScrollViewCallbacks(this);
		
		
		LoadWebPageASYNC loadweb = new LoadWebPageASYNC();
		// The URL becomes urls[0] in doInBackground.
		loadweb.execute(url);
		
		
		// Adds Start
				BannerAdListener.Banner(context, OnlineWebActionBarControlWebViewActivity.this);
				// Adds End
	}
	private class LoadWebPageASYNC extends AsyncTask<String, Void, String> {
		private ProgressDialog Dialog = new ProgressDialog(context);

		protected void onPreExecute() {
			Dialog.setMessage("processing..");

			Dialog.show();
		}

		protected String doInBackground(final String... urls) {
			final ObservableWebView myWebView = (ObservableWebView) findViewById(R.id.web);
			runOnUiThread(new Runnable() {
				public void run() {
					myWebView.loadUrl(urls[0]);
				}
			});
			return null;
		}

		protected void onPostExecute(String result) {
			// Dismissed as soon as doInBackground returns, which is right after loadUrl is posted,
			// not when the page has finished rendering.
			Dialog.dismiss();
		}
	}

	/**
	 * Scroll offsets are ignored; only the end of a gesture changes the action bar.
	 */
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
	}

	/**
	 * Called on every touch-down in the web view, so each new gesture requests a full-screen ad.
	 */
	@Override
	public void onDownMotionEvent() {
		// Adds Start
		InterstitialSample.FullScreenAds(context, OnlineWebActionBarControlWebViewActivity.this);
				// Adds End
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		ActionBar ab = getSupportActionBar();
		// A theme without an action bar gives null, and nothing is toggled.
		if (ab == null) {
			return;
		}
		// UP hides the bar and DOWN shows it. Any other state, such as STOP, leaves it as it is.
		// The isShowing checks skip calls that would change nothing.
		if (scrollState == ScrollState.UP) {
			if (ab.isShowing()) {
				ab.hide();
			}
		} else if (scrollState == ScrollState.DOWN) {
			if (!ab.isShowing()) {
				ab.show();
			}
		}

	}

}
