/*
 * Downloads an RSS document and walks it with an XmlPullParser, building one Item per item element
 * and copying the text of its id, title, link, description and pubDate children. Any failure, such
 * as a null or bad address, a network error or malformed XML, is logged and ends reading. The list
 * returned is never null and holds only items whose closing tag was reached.
 */
package com.rallaro;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an RSS 2.0 feed over HTTP. Each item gives id, title, link, description and pubDate.
 */
public class NamesParser3 {

	/**
	 * Returns the whole items read before any failure: none for a null or unreachable address.
	 */
	public List<Item> getData(String address) {
		List<Item> items = new ArrayList<Item>();
		Item item = null;
		try {
			InputStream in = new URL(address).openStream();
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, null);
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
						.next()) {
					String tag = parser.getName();
					// The && short-circuits, so tag, which is null on text events, is compared
					// only on start and end tags.
					if (event == XmlPullParser.START_TAG && tag.equals("item")) {
						item = new Item();
					} else if (event == XmlPullParser.END_TAG && tag.equals("item")) {
						items.add(item);
						item = null;
					} else if (event == XmlPullParser.START_TAG && item != null) {
						// nextText reads up to the child's end tag, so unknown children are
						// consumed and dropped as well.
						String text = parser.nextText();
						if (tag.equals("id")) {
							item.id = text;
						} else if (tag.equals("title")) {
							item.title = text;
						} else if (tag.equals("link")) {
							item.link = text;
						} else if (tag.equals("description")) {
							item.desc = text;
						} else if (tag.equals("pubDate")) {
							item.pubdate = text;
						}
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("NamesParser3", "Feed " + address + " not read: " + e);
		}
		return items;
	}
}
