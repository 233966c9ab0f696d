/*
 * Tests the main screen as launched. The toolbar serves as the support action bar, a banner ad is
 * asked for, and the fragment tagged "fragment" holds the pager. The pager has three titled tabs,
 * the last of which opens the theatre list. With no active network, launching shows a retry dialog
 * whose OK button finishes the activity.
 */
package com.ralbevel.obeserve.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.ralbevel.science.history.animals.drawing.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {

	@Test
	public void showsToolbarBannerAndThreeTabs() {
		ViewPagerTabFragmentActivity activity = launch();

		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		// The title is set through the support action bar and read back from the toolbar, which
		// shows that the two are the same bar.
		activity.getSupportActionBar().setTitle("Lessons");
		assertEquals("Lessons", toolbar.getTitle());
		assertTrue(adAsked("Banner", ViewPagerTabFragmentActivity.class));
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment") instanceof ViewPagerTabFragmentParentFragment);

		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Drawings", pager.getAdapter().getPageTitle(0));
		assertEquals("Articles", pager.getAdapter().getPageTitle(1));
		assertEquals("Theatres", pager.getAdapter().getPageTitle(2));
		// tab selects the page before it searches the child fragments, so the theatre fragment
		// exists by the time it is looked for.
		assertNotNull(tab(activity, 2, ViewPagerListTheatrelist.class));
	}

	@Test
	public void offlineDialogOkClosesTheScreen() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes a check like Activate.checkNetwork report no
		// connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		ViewPagerTabFragmentActivity activity = launch();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Turn on internet/Wifi and Retry",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals("..OK..", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
