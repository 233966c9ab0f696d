package com.ralbevel.obeserve.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ralbevel.science.history.animals.drawing.R;

import java.io.File;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its launcher does. AsyncTasks run their background part at once, so that a
 * test sees each task's result after idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void runTasksAtOnce() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static ContentServer startServer() throws Exception {
		return new ContentServer(new File("stubs/server"), 80);
	}

	/** Starts the launcher activity that the manifest names, as a phone's launcher does. */
	static ViewPagerTabFragmentActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ViewPagerTabFragmentActivity.class.getName(), intent.getComponent().getClassName());
		ViewPagerTabFragmentActivity activity = Robolectric
				.buildActivity(ViewPagerTabFragmentActivity.class, intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** Shows the tab at the position and returns its fragment. */
	static <T extends Fragment> T tab(ViewPagerTabFragmentActivity activity, int position, Class<T> type) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
		shadowOf(getMainLooper()).idle();
		Fragment parent = activity.getSupportFragmentManager().findFragmentByTag("fragment");
		for (Fragment f : parent.getChildFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		return null;
	}

	static String lastToast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** Whether the ad stand-in logged that this ad was asked for by this activity. */
	static boolean adAsked(String ad, Class<?> by) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
			if (item.msg.equals(ad + " asked by " + by.getSimpleName()))
				return true;
		return false;
	}
}
