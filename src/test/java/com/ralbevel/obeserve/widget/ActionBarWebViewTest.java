/*
 * Checks the web page screen. It loads the url passed in the intent into R.id.web and toasts that
 * url. It hides its support action bar on an upward scroll, keeps the bar hidden on a stop, and
 * shows it again after a downward scroll. Touching the page makes it ask for a full-screen ad.
 */
package com.ralbevel.obeserve.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.ralbevel.science.history.animals.drawing.OnlineWebActionBarControlWebViewActivity;
import com.ralbevel.science.history.animals.drawing.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActionBarWebViewTest extends AppTest {

	@Test
	public void loadsUrlAndActionBarFollowsTheScroll() {
		String url = "file:///android_asset/13.html";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineWebActionBarControlWebViewActivity.class)
				.putExtra("url", url);
		OnlineWebActionBarControlWebViewActivity activity = Robolectric
				.buildActivity(OnlineWebActionBarControlWebViewActivity.class, intent).setup().get();
		// Runs the work that setup left queued on the main looper, so that the load and the toast
		// can be checked.
		shadowOf(getMainLooper()).idle();

		WebView web = (WebView) activity.findViewById(R.id.web);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals(url, lastToast());

		ActionBar bar = activity.getSupportActionBar();
		assertTrue(bar.isShowing());
		activity.onUpOrCancelMotionEvent(ScrollState.UP);
		assertFalse(bar.isShowing());
		activity.onUpOrCancelMotionEvent(ScrollState.STOP);
		assertFalse(bar.isShowing());
		activity.onUpOrCancelMotionEvent(ScrollState.DOWN);
		// The bar's return is checked only after a second of looper time, so anything posted with
		// a delay has run by then.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(bar.isShowing());

		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (10, 10) is enough for the screen to ask for the ad.
		web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(adAsked("FullScreenAds", OnlineWebActionBarControlWebViewActivity.class));
	}
}
