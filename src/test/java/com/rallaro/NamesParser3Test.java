/*
 * Checks that NamesParser3.getData returns an empty list, never null, for a null address or
 * refused connection, and keeps only closed items from a cut-off file.
 */
package com.rallaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NamesParser3Test {

	@Test
	public void keepsTheWholeItemsReadAndNeverGivesNull() throws Exception {
		NamesParser3 parser = new NamesParser3();
		assertTrue(parser.getData(null).isEmpty());
		// Port 1 on localhost is expected to refuse the connection.
		assertTrue(parser.getData("http://localhost:1/feed.xml").isEmpty());
		File broken = File.createTempFile("feed", ".xml");
		Files.writeString(broken.toPath(), "<rss><channel><title>Home</title><item><id>a</id><title>A</title>"
				+ "<description>D</description></item><item><id>b</id><title>B");
		List<Item> items = parser.getData(broken.toURI().toString());
		assertEquals(1, items.size());
		assertEquals("A", items.get(0).getTitle());
		assertEquals("D", items.get(0).getDesc());
	}
}
