/*
 * Shows the "title" extra as the whole screen and plays "url" with one MediaPlayer: prepared
 * asynchronously, started by the prepared listener, then stopped and released when the activity is
 * destroyed.
 */
package com.rallaro;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays the audio at the "url" extra (a stream address or a file path) and shows its "title".
 */
public class Songlplayer extends Activity {
	MediaPlayer player = new MediaPlayer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText(getIntent().getStringExtra("title"));
		setContentView(title);

		// Playback begins here, once async preparation has ended, since MediaPlayer does not allow
		// start before that.
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		try {
			player.setDataSource(getIntent().getStringExtra("url"));
			player.prepareAsync();
		} catch (IOException e) {
			Log.e("Songlplayer", "Cannot play " + getIntent().getStringExtra("url"), e);
		}
	}

	@Override
	public void onDestroy() {
		if (player.isPlaying()) {
			player.stop();
		}
		// Frees the player in every case; it must not be used after this.
		player.release();
		super.onDestroy();
	}
}
