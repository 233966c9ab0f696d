/*
 * Tests the Articles tab against the local content server. Before each test it starts the server,
 * resets Global.CurrentNewarticleNumber, launches the app and opens the second tab. After each
 * test it stops the server. The tests cover the article count check, paging ten articles at a
 * time, the offline dialog, a failed load, and opening a tapped article.
 */
package com.ralbevel.obeserve.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbevel.app.db.Article;
import com.ralbevel.science.history.animals.drawing.Global;
import com.ralbevel.science.history.animals.drawing.OnlineSingleListItem;
import com.ralbevel.science.history.animals.drawing.R;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OnlineArticlesTest extends AppTest {

	ContentServer server;
	ViewPagerTabFragmentActivity activity;
	View articles;
	ListView list;

	@Before
	public void openTab() throws Exception {
		server = startServer();
		// The field is static, so it is reset here; the test then sees the value the tab sets at
		// launch.
		Global.CurrentNewarticleNumber = 0;
		activity = launch();
		articles = tab(activity, 1, NewArticleListViewPagerListMovieListFragment.class).getView();
		list = (ListView) articles.findViewById(R.id.scrollal);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	void click(int button) {
		articles.findViewById(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	String title(int position) {
		return ((Article) list.getAdapter().getItem(position)).getTitle();
	}

	@Test
	public void checksCountThenLoadsTenAndNextTen() {
		// The server's count is the number of rows in articles.tsv minus the header row, so 12
		// here means twelve articles.
		assertEquals(12, Global.CurrentNewarticleNumber);

		click(R.id.button1);
		// getlist.php sends at most ten rows starting after the requested offset, so the first
		// load fills ten.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("Articles : 1", ((TextView) articles.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Owl", title(0));
		assertEquals("Kangaroo", title(9));
		for (int i = 0; i < 10; i++)
			assertNotNull(((Article) list.getAdapter().getItem(i)).getImage());
		assertTrue(list.getChildCount() > 1);

		click(R.id.button2);
		// The second button asks for the rows after the first ten, and only two of the twelve
		// remain. Pressing it again goes past the end and empties the list.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Octopus", title(0));
		click(R.id.button2);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void loadOfflineShowsTheRetryDialog() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		click(R.id.button1);

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Turn on internet/Wifi and Retry",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void loadWithTheServerDownClosesTheProgressDialog() {
		server.stop();
		click(R.id.button1);
		// A failed request must still dismiss the progress dialog and leave the list empty.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void tapOnArticleOpensItsPage() {
		click(R.id.button1);
		// Child 1 is the second row, whose page the server serves as articles/2.html.
		list.getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OnlineSingleListItem.class.getName(), intent.getComponent().getClassName());

		OnlineSingleListItem page = Robolectric.buildActivity(OnlineSingleListItem.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webView1);
		assertEquals("http://content-host.example/geographyofindia/articles/2.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("Loading ...", lastToast());
		assertTrue(adAsked("Banner", OnlineSingleListItem.class));
	}
}
