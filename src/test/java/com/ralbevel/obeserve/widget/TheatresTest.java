/*
 * Tests the Theatres tab and the DataBaseHandler store behind it. On the first open the tab
 * fetches the theatre list from the server and stores it. A second launch, with the server
 * stopped, still lists the three theatres from the store. The second test works the store
 * directly: add, list, update, delete and count.
 */
package com.ralbevel.obeserve.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ralbevel.app.db.DataBaseHandler;
import com.ralbevel.app.db.Theatre;
import com.ralbevel.science.history.animals.drawing.R;

import contentserver.ContentServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TheatresTest extends AppTest {

	@Test
	public void firstOpenFillsTheStoreNextOpenListsIt() throws Exception {
		ContentServer server = startServer();
		ViewPagerListTheatrelist first;
		try {
			first = tab(launch(), 2, ViewPagerListTheatrelist.class);
		} finally {
			// The server stops before the second launch, so the list shown then can only come from
			// the store.
			server.stop();
		}
		assertEquals(3, ((ListView) first.getView().findViewById(R.id.scroll)).getCount());
		List<Theatre> stored = new DataBaseHandler(RuntimeEnvironment.getApplication()).getAllTheatres();
		assertEquals(3, stored.size());
		for (int i = 0; i < 3; i++)
			assertEquals(i + 1, stored.get(i).getID());
		assertEquals("Riverside Theatre", stored.get(1).getName());
		assertEquals("11:00, 18:00", stored.get(1).getShowtime());

		ViewPagerListTheatrelist theatres = tab(launch(), 2, ViewPagerListTheatrelist.class);
		ListView list = (ListView) theatres.getView().findViewById(R.id.scroll);
		assertEquals(3, list.getAdapter().getCount());
		TextView address = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.address);
		assertEquals("88 Market Lane", address.getText().toString());
		assertTrue(adAsked("FullScreenAds", ViewPagerTabFragmentActivity.class));
	}

	@Test
	public void storeAddsListsInIdOrderUpdatesDeletesAndCounts() {
		DataBaseHandler db = new DataBaseHandler(RuntimeEnvironment.getApplication());
		db.addTheatre(new Theatre(2, "Second", "22", "Road 2", "20:00"));
		// Adding id 2 before id 1 shows that the list comes back ordered by id, not by insertion.
		db.addTheatre(new Theatre(1, "First", "11", "Road 1", "10:00"));
		assertEquals(2, db.getTheatresCount());
		assertEquals("First", db.getAllTheatres().get(0).getName());

		assertEquals(1, db.updateTheatre(new Theatre(2, "Renamed", "23", "Road 3", "21:00")));
		Theatre second = db.getAllTheatres().get(1);
		assertEquals("Renamed", second.getName());
		assertEquals("Road 3", second.getAddress());

		db.deleteTheatre(second);
		assertEquals(1, db.getTheatresCount());
		// Updating a deleted row reports zero rows changed.
		assertEquals(0, db.updateTheatre(second));
	}
}
