/*
 * Builds articles from SAX events: each start tag clears the text buffer, characters appends to
 * it, and each end tag stores the trimmed text in the open item or, for the closing item tag, adds
 * the item to the list.
 */
package com.lorvaza.rss;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the items of an RSS 2.0 document into a list, at most max of them, each marked with the
 * name of the feed it came from.
 */
public class RSSParser extends DefaultHandler {

	private final List<RSSItem> list;
	private final String feedName;
	private final int max;
	private RSSItem item;
	private final StringBuilder text = new StringBuilder();

	public RSSParser(List<RSSItem> list, String feedName, int max) {
		this.list = list;
		this.feedName = feedName;
		this.max = max;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
		// The limit counts everything already in the shared list, so once it holds max entries no
		// further item opens.
		if (qName.equals("item") && list.size() < max) {
			item = new RSSItem();
			item.source = feedName;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Tags outside an item, such as the channel's own title, end here and are dropped.
		if (item == null) {
			return;
		}
		String value = text.toString().trim();
		if (qName.equals("title")) {
			item.title = value;
		} else if (qName.equals("description")) {
			item.description = value;
		} else if (qName.equals("link")) {
			item.link = value;
		} else if (qName.equals("pubDate")) {
			item.date = value;
		} else if (qName.equals("item")) {
			list.add(item);
			item = null;
		}
	}
}
