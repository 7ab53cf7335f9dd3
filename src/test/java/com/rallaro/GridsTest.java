/*
 * Robolectric tests of the home grid vClass_1 and the category grid vClass_2 with its two
 * subclasses, fed by a local HTTP server serving files from stubs/feed. A test opens a screen,
 * waits in load until a new grid adapter is in, then checks cells, refresh, the dialogs, or,
 * through assertRoute, what a tapped cell starts.
 */
package com.rallaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** The home grid (vClass_1) and the category grid (vClass_2, vClass_3, Next_Class). */
@RunWith(RobolectricTestRunner.class)
public class GridsTest {
	/**
	 * Given as "textid" to category screens; the server maps its path to stubs/feed/category.xml.
	 */
	static final String CATEGORY = "http://localhost:8000/category.xml";
	static HttpServer server;

	/** Serves stubs/feed at the address that the url string names, as the README's python server does. */
	@BeforeClass
	public static void serve() throws Exception {
		// Binds localhost port 8000, the one CATEGORY names; if the port is taken, create throws
		// and every test in the class fails.
		server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
		server.createContext("/", exchange -> {
			// Reads the file named by the request path under stubs/feed, relative to the working
			// directory: /category.xml reads stubs/feed/category.xml. A missing file throws inside
			// the handler and that request fails.
			byte[] body = Files.readAllBytes(Paths.get("stubs/feed", exchange.getRequestURI().getPath()));
			// Headers with the exact length must go before the body, so the client reads the whole
			// file.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	/** Waits until the grid's adapter is other than before: the feed task has ended. */
	static GridView load(Activity screen, ListAdapter before) throws InterruptedException {
		GridView grid = screen.findViewById(R.id.listview);
		// Polls up to 200 times, 25 ms apart, about 5 s in all, idling the main looper so the
		// posted task result is applied; on timeout the grid comes back unchanged and later
		// asserts fail.
		for (int i = 0; i < 200 && grid.getAdapter() == before; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return grid;
	}

	static <T extends Activity> T open(Class<T> screen, String feed) {
		Intent intent = new Intent().putExtra("title", "Category");
		// setup runs the activity through onResume; a null feed leaves "textid" unset, as for home
		// screens and the empty-category case.
		return Robolectric.buildActivity(screen, feed == null ? intent : intent.putExtra("textid", feed)).setup().get();
	}

	static String title(GridView grid, int position) {
		// Asks the adapter for a new row with no view to reuse; the row must be a TextView.
		return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
	}

	/** Taps the cell with this id and checks the screen that opens and its extras. */
	static void assertRoute(Activity screen, String id, Class<?> target, String... extras) {
		GridView grid = screen.findViewById(R.id.listview);
		// Every cell's item must have a non-null id, as equals is called on it.
		for (int p = 0; p < grid.getCount(); p++) {
			Item item = (Item) grid.getItemAtPosition(p);
			if (!item.getId().equals(id)) {
				continue;
			}
			// A null view is accepted: the grid's item-click listener still gets p as position and
			// id.
			grid.performItemClick(null, p, p);
			assertEquals(id, ((TextView) screen.findViewById(R.id.txts111)).getText().toString());
			assertEquals(p, grid.getCheckedItemPosition());
			Intent started = shadowOf(screen).getNextStartedActivity();
			if (target == null) {
				assertNull(started);
				return;
			}
			assertEquals(target.getName(), started.getComponent().getClassName());
			Bundle given = started.getExtras();
			// Counts all extras, so a route adding any not listed fails; a null bundle counts as
			// none, as for Dowbload File.
			assertEquals(extras.length, given == null ? 0 : given.size());
			// Map.of rejects null values, so a routed item needs all four fields in its feed.
			// "textid" is expected to carry pubDate: the category's Khmer TV cell passes its
			// item's pubDate.
			Map<String, String> values = Map.of("url", item.getLink(), "title", item.getTitle(), "desc",
					item.getDesc(), "textid", item.getPubdate());
			for (String key : extras) {
				assertEquals(key, values.get(key), given.getString(key));
			}
			return;
		}
		fail("No cell " + id);
	}

	@Test
	public void homeOpensWithBannerInterstitialFontAndLoadingLogo() {
		// Pauses AsyncTask work so the feed task never runs and the loading logo keeps its
		// animation.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		vClass_1 home = Robolectric.buildActivity(vClass_1.class).setup().get();
		LinearLayout banner = home.findViewById(R.id.banner_container);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// InterstitialAd here fails every load at once; that failure is expected as the first
		// ContentValues log line.
		assertTrue(ShadowLog.getLogsForTag("ContentValues").get(0).msg.startsWith("Interstitial ad failed"));
		assertNotSame(Typeface.DEFAULT, home.txts.getTypeface());
		assertNotNull(home.imgLogo.getAnimation());
	}

	@Test
	public void homeFeedFillsTheGridThenHidesTheLogo() throws Exception {
		vClass_1 home = Robolectric.buildActivity(vClass_1.class).setup().get();
		GridView grid = load(home, null);
		assertEquals(7, grid.getCount());
		assertEquals("Songs", title(grid, 0));
		assertEquals("News", title(grid, 6));
		// With the feed in, the logo animation is cleared and logo and loading text are hidden,
		// not gone.
		assertNull(home.imgLogo.getAnimation());
		assertEquals(View.INVISIBLE, home.imgLogo.getVisibility());
		assertEquals(View.INVISIBLE, home.txtload.getVisibility());
	}

	@Test
	public void noNetworkShowsTheDialogOnBothScreens() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, so each screen is expected to show its dialog instead of loading the
		// feed.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (Activity screen : new Activity[] { open(vClass_1.class, null), open(vClass_2.class, CATEGORY) }) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("You have not Internet Connection !", shadowOf(dialog).getMessage());
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertNull(((GridView) screen.findViewById(R.id.listview)).getAdapter());
		}
	}

	@Test
	public void refreshLoadsTheFeedAgainOnBothScreens() throws Exception {
		for (Activity screen : new Activity[] { open(vClass_1.class, null), open(vClass_2.class, CATEGORY) }) {
			GridView grid = load(screen, null);
			int count = grid.getCount();
			// Refresh must put in a new adapter with the same count, not add to the old; passing
			// the old adapter makes load wait for that swap.
			ListAdapter before = grid.getAdapter();
			screen.findViewById(R.id.ref).performClick();
			assertNotSame(before, load(screen, before).getAdapter());
			assertEquals(count, grid.getCount());
		}
	}

	@Test
	public void homeCellsOpenTheirScreens() throws Exception {
		vClass_1 home = Robolectric.buildActivity(vClass_1.class).setup().get();
		load(home, null);
		// Home cells pass all four extras, except Dowbload File, which passes none, and News,
		// which opens nothing.
		assertRoute(home, "Khmer Song", vClass_3.class, "url", "title", "desc", "textid");
		assertRoute(home, "Khmer Radio", Songlplayer.class, "url", "title", "desc", "textid");
		assertRoute(home, "5", Songlplayer.class, "url", "title", "desc", "textid");
		assertRoute(home, "Khmer TV", vClass_2.class, "url", "title", "desc", "textid");
		assertRoute(home, "Move", Class_movie.class, "url", "title", "desc", "textid");
		assertRoute(home, "Dowbload File", MusicActivity.class);
		assertRoute(home, "News", null);
	}

	@Test
	public void backOnHomeAsksAndBacktoLeaves() {
		vClass_1 home = Robolectric.buildActivity(vClass_1.class).setup().get();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit\u200b your Application?", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		home.findViewById(R.id.backto).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void categoryLoadsItsOwnFeedOrStaysEmpty() throws Exception {
		GridView grid = load(open(vClass_2.class, CATEGORY), null);
		assertEquals(10, grid.getCount());
		assertEquals("Channel 1", title(grid, 0));
		// Without "textid" the screen still ends loading, with an empty grid.
		assertEquals(0, load(open(vClass_2.class, null), null).getCount());
	}

	@Test
	public void categoryCellsOpenTheirScreens() throws Exception {
		vClass_2 category = open(vClass_2.class, CATEGORY);
		load(category, null);
		// TV and Video cells pass only "textid" to cViewTV, which plays that extra as its stream
		// address.
		assertRoute(category, "Khmer TV", cViewTV.class, "textid");
		assertRoute(category, "Video", cViewTV.class, "textid");
		assertRoute(category, "Mp3", Songlplayer.class, "url", "title", "desc", "textid");
		assertRoute(category, "5", Songlplayer.class, "url", "title", "desc", "textid");
		assertRoute(category, "Khmer Radio", Songlplayer.class, "url", "title", "desc", "textid");
		assertRoute(category, "Khmer Song", Songlplayer.class, "url", "title", "desc", "textid");
		assertRoute(category, "74", Movie.class, "url", "title", "desc", "textid");
		assertRoute(category, "Class", Next_Class.class, "url", "title", "desc", "textid");
		assertRoute(category, "Ut play", yt_class.class, "textid");
		assertRoute(category, "News", null);
	}

	@Test
	public void backOnCategoryLeavesAndClearsTheNotification() {
		vClass_2 category = open(vClass_2.class, CATEGORY);
		NotificationManager notifications = category.getSystemService(NotificationManager.class);
		// Posts a notification with id 0; back on the category screen is expected to cancel it.
		notifications.notify(0, new Notification.Builder(category, "feed").build());
		category.onBackPressed();
		assertTrue(category.isFinishing());
		assertEquals(0, shadowOf(notifications).size());
		vClass_2 other = open(vClass_2.class, CATEGORY);
		other.findViewById(R.id.backto).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void vClass3AndNextClassAreTheCategoryGrid() throws Exception {
		// Both subclasses add nothing to vClass_2, so each must load the same ten cells and route
		// Class alike.
		for (vClass_2 screen : new vClass_2[] { open(vClass_3.class, CATEGORY), open(Next_Class.class, CATEGORY) }) {
			assertEquals(10, load(screen, null).getCount());
			assertRoute(screen, "Class", Next_Class.class, "url", "title", "desc", "textid");
		}
	}
}
