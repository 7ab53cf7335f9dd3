/*
 * Reuses cViewTV's playback but overrides address() so the video comes from the "url" extra rather
 * than "textid", and titles the window from "title".
 */
package com.rallaro;

import android.os.Bundle;

/**
 * Plays the video at the "url" extra and shows its "title".
 */
public class Movie extends cViewTV {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
	}

	@Override
	String address() {
		return getIntent().getStringExtra("url");
	}
}
