/*
 * Holds one feed entry's five texts and hands them out through getters.
 */
package com.rallaro;

/**
 * One feed entry, filled by NamesParser3 from an RSS item.
 */
public class Item {
	/**
	 * Set directly by NamesParser3, one per child tag; each stays null when its tag is missing
	 * from the item.
	 */
	String id, title, link, desc, pubdate;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDesc() {
		return desc;
	}

	public String getPubdate() {
		return pubdate;
	}
}
