/*
 * Plain mutable holder for one article's text fields read from a feed.
 */
package com.lorvaza.rss;

public class RSSItem   {
	public String title ;
	public String description ;
	public String link ; 
	public String source;
	public String date ;	
}
