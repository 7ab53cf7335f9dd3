/*
 * Forwards the "textid" address as an ACTION_VIEW intent to whatever app handles it, then finishes
 * at once, so this screen never shows.
 */
package com.rallaro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the video address in the "textid" extra to the system's viewer, then closes.
 */
public class yt_class extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("textid"))));
		finish();
	}
}
