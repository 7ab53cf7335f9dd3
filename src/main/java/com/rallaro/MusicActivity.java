/*
 * Lists every entry of the public Download folder, sorted by name, and on a tap opens Songlplayer
 * with that entry's full path as "url" and its bare name as "title".
 */
package com.rallaro;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the files in the public Download folder by name; tapping one plays it in Songlplayer.
 */
public class MusicActivity extends ListActivity {
	File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] names = folder.list();
		// File.list gives null when the folder is missing or unreadable; swapping in an empty
		// array gives an empty list instead of a crash in Arrays.sort.
		if (names == null) {
			names = new String[0];
		}
		Arrays.sort(names);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String name = (String) l.getItemAtPosition(position);
		Intent i = new Intent(this, Songlplayer.class);
		// Joins the folder with the name shown in the tapped row, so the path matches the sorted
		// position.
		i.putExtra("url", new File(folder, name).getPath());
		i.putExtra("title", name);
		startActivity(i);
	}
}
