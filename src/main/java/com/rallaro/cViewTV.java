/*
 * Fills the screen with a VideoView and plays the address from address(), which reads "textid"
 * here and which subclasses override to take other extras.
 */
package com.rallaro;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays a TV channel: the stream address comes as the "textid" extra.
 */
public class cViewTV extends Activity {
	VideoView video;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		video = new VideoView(this);
		setContentView(video);
		video.setVideoPath(address());
		video.start();
	}

	String address() {
		return getIntent().getStringExtra("textid");
	}
}
