/*
 * Robolectric tests of the screens the grids open: each builds an activity with the extras a grid
 * would pass, then reads through shadows what it plays, shows or starts, with no server or real
 * media.
 */
package com.rallaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The screens that the grids open. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void songPlayerPlaysTheUrlAndReleasesOnClose() {
		String url = "http://localhost:8000/song.mp3";
		// ShadowMediaPlayer only accepts sources registered first; this MediaInfo gives 1000 ms
		// duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<Songlplayer> controller = Robolectric.buildActivity(Songlplayer.class,
				new Intent().putExtra("url", url).putExtra("title", "Song")).setup();
		// Runs the onPrepared callback posted to the main looper, which starts playback.
		shadowOf(Looper.getMainLooper()).idle();
		Songlplayer player = controller.get();
		assertTrue(player.player.isPlaying());
		ViewGroup content = player.findViewById(android.R.id.content);
		assertEquals("Song", ((TextView) content.getChildAt(0)).getText().toString());
		controller.destroy();
		// destroy ran onDestroy, whose stop and release leave the player in END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.player).getState());
	}

	@Test
	public void movieAndClassMoviePlayTheUrlWithItsTitle() {
		// Class_movie adds nothing, so both must behave the same.
		for (Class<? extends Movie> screen : new Class[] { Movie.class, Class_movie.class }) {
			Movie movie = Robolectric.buildActivity(screen,
					new Intent().putExtra("url", "http://localhost:8000/film.mp4").putExtra("title", "Film")).setup().get();
			assertEquals("Film", movie.getTitle());
			// cViewTV's onCreate calls the overridden address(), so the path comes from "url", not
			// "textid".
			assertEquals("http://localhost:8000/film.mp4", shadowOf(movie.video).getVideoPath());
			assertTrue(movie.video.isPlaying());
		}
	}

	@Test
	public void tvPlaysTheChannelInTextid() {
		cViewTV tv = Robolectric.buildActivity(cViewTV.class,
				new Intent().putExtra("textid", "http://localhost:8000/channel1.m3u8")).setup().get();
		assertEquals("http://localhost:8000/channel1.m3u8", shadowOf(tv.video).getVideoPath());
		assertTrue(tv.video.isPlaying());
	}

	@Test
	public void ytClassHandsTheAddressToTheViewerAndCloses() {
		yt_class yt = Robolectric.buildActivity(yt_class.class,
				new Intent().putExtra("textid", "http://localhost:8000/online")).setup().get();
		Intent viewer = shadowOf(yt).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		// The address goes unchanged as the intent's data.
		assertEquals("http://localhost:8000/online", viewer.getDataString());
		assertTrue(yt.isFinishing());
	}

	@Test
	public void musicListsDownloadsAndPlaysTheTappedOne() throws Exception {
		// Before any file exists the list is empty; the folder may be missing, and then File.list
		// gives null.
		assertEquals(0, Robolectric.setupActivity(MusicActivity.class).getListAdapter().getCount());
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// mkdirs because the folder may not yet exist in test storage.
		folder.mkdirs();
		new File(folder, "b.mp3").createNewFile();
		// b is made before a; the list must still show a first, sorted.
		new File(folder, "a.mp3").createNewFile();
		MusicActivity music = Robolectric.setupActivity(MusicActivity.class);
		ListView list = music.getListView();
		assertEquals(2, list.getCount());
		assertEquals("a.mp3", list.getItemAtPosition(0));
		// Position 1 is b.mp3 after sorting; its full path goes as "url".
		list.performItemClick(null, 1, 1);
		Intent played = shadowOf(music).getNextStartedActivity();
		assertEquals(Songlplayer.class.getName(), played.getComponent().getClassName());
		assertEquals(new File(folder, "b.mp3").getPath(), played.getStringExtra("url"));
		assertEquals("b.mp3", played.getStringExtra("title"));
	}
}
