/*
 * Binds Items into rows of the given layout, showing each item's title in its R.id.title TextView.
 */
package com.rallaro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each item's title in the given row layout.
 */
public class NewsRowAdapter3 extends ArrayAdapter<Item> {

	public NewsRowAdapter3(Context context, int rowLayout, List<Item> items) {
		super(context, rowLayout, R.id.title, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses the row and writes the item's toString() into
		// R.id.title; the next line replaces that text with the title.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.title)).setText(getItem(position).getTitle());
		return row;
	}
}
