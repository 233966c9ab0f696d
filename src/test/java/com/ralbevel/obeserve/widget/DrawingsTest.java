/*
 * Tests the Drawings tab and the helpers behind it. The first test launches the app and reads the
 * six lessons from the first tab's list. It then taps the third lesson and follows the intent into
 * OnlineSingleListLocal, checking the loaded page and when each ad is asked for. The second test
 * runs LOADnewArticles with no server and then with the local content server. The third reads
 * assets through Global.
 */
package com.ralbevel.obeserve.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbevel.app.db.Article;
import com.ralbevel.science.history.animals.drawing.Global;
import com.ralbevel.science.history.animals.drawing.OnlineSingleListLocal;
import com.ralbevel.science.history.animals.drawing.R;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DrawingsTest extends AppTest {

	@Test
	public void listsSixLessonsAndOpensTheTappedOne() {
		ViewPagerTabFragmentActivity activity = launch();
		LocalArticleListFragment drawings = tab(activity, 0, LocalArticleListFragment.class);
		ListView list = (ListView) drawings.getView().findViewById(R.id.scroll);

		String[] animals = { "Lion", "Deer", "Tiger", "Horse", "Camel", "Elephant" };
		assertEquals(6, list.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			Article article = (Article) list.getAdapter().getItem(i);
			assertEquals(animals[i], article.getTitle().trim());
			assertNotNull(article.getImage());
		}
		// getView with a null convertView builds a fresh row. The subtitle therefore comes from
		// the adapter's own binding, not from whatever row the ListView has laid out.
		TextView subtitle = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.subtitle);
		assertEquals("Draw a Tiger in 7 Easy Steps ", subtitle.getText().toString());

		// Position 2 is Tiger, so the expected url is the asset 12.html. The target is
		// OnlineSingleListLocal, not the online article screen.
		list.getAdapter().getView(2, null, list).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OnlineSingleListLocal.class.getName(), intent.getComponent().getClassName());
		assertEquals("file:///android_asset/12.html", intent.getStringExtra("url"));

		ActivityController<OnlineSingleListLocal> page = Robolectric.buildActivity(OnlineSingleListLocal.class, intent).setup();
		WebView web = (WebView) page.get().findViewById(R.id.webView1);
		assertEquals("file:///android_asset/12.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("Loading ...", lastToast());
		assertTrue(adAsked("Banner", OnlineSingleListLocal.class));
		assertTrue(adAsked("FullScreenAdsNewload", OnlineSingleListLocal.class));
		// The display ad is asked for only when the page is destroyed, so it must be absent before
		// destroy and present after it.
		assertFalse(adAsked("FullScreenAdsNewdisplay", OnlineSingleListLocal.class));
		page.destroy();
		assertTrue(adAsked("FullScreenAdsNewdisplay", OnlineSingleListLocal.class));
	}

	@Test
	public void newArticlesJoinTheLaidOutListAndAFailedLoadClosesItsDialog() throws Exception {
		ListView list = (ListView) tab(launch(), 0, LocalArticleListFragment.class).getView().findViewById(R.id.scroll);
		String url = "http://content-host.example/geographyofindia/getlist.php";
		// With no server listening the load fails, and its progress dialog must still be
		// dismissed.
		new LocalArticleListFragment.LOADnewArticles(0).execute(url);
		shadowOf(getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		ContentServer server = startServer();
		try {
			new LocalArticleListFragment.LOADnewArticles(0).execute(url);
			shadowOf(getMainLooper()).idle();
		} finally {
			server.stop();
		}
		// The six lessons plus one server page of ten rows make 16, so the first new row lands at
		// position 6.
		assertEquals(16, list.getCount());
		assertEquals("Owl", ((Article) list.getItemAtPosition(6)).getTitle());
	}

	@Test
	public void globalReadsAssetsAndGivesNullForMissingOnes() {
		Context context = RuntimeEnvironment.getApplication();
		String page = Global.loadAssetTextAsString(context, "12.html");
		assertTrue(page.startsWith("<!DOCTYPE html>\n<html>"));
		assertTrue(page.endsWith("</html>"));
		// A missing asset gives null rather than throwing.
		assertNull(Global.loadAssetTextAsString(context, "missing.html"));
		assertNotNull(Global.getBitmapRealFromAsset(context, "image/tiger/m.png"));
		assertNull(Global.getBitmapFromAsset(context, "image/missing/m.png"));
		assertNull(Global.getBitmapFromDrawable(context, R.drawable.rowcolor));
	}
}
