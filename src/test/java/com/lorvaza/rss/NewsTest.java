/*
 * Drives the news list, article and web view screens under Robolectric, with the stub host server
 * answering the feeds. Each test swaps the AsyncTask executor for a paused one, so feed fetches
 * run only when background.runAll() is called. Their results reach the views only after the main
 * looper is idled. The list is paged per feed: page 0 is "All", then one page per feed in order,
 * each named with its item count in the rss_message label.
 */
package com.lorvaza.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.wp.CNST;
import com.lorvaza.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private PausedExecutorService background;

	@Before
	public void startHosts() throws Exception {
		// Started before any activity is built, so the feed fetches made at setup find the server
		// listening.
		stubhosts.HostsServer.start();
		background = new PausedExecutorService();
		// From here on, AsyncTask work waits in background until runAll, so a test can look at the
		// screen between a fetch finishing and its result being delivered.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Opens the news list and lets it fetch every feed. */
	private RSSAllItemsActivity openNews() {
		RSSAllItemsActivity activity = Robolectric.buildActivity(RSSAllItemsActivity.class).setup().get();
		// Runs the queued fetches first, then idles the looper so the posted completions update
		// the list; without the idle the adapter would still hold its earlier rows.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * The page header, e.g. "All (20)" for the merged page or "Google news (3)" for a single feed.
	 */
	private static String label(RSSAllItemsActivity activity) {
		return ((TextView) activity.findViewById(R.id.rss_message)).getText().toString();
	}

	private static void press(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idled after the click so that UI work posted by the handler has run before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listShowsEveryFeedAndPagesThroughThem() {
		RSSAllItemsActivity activity = openNews();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The dialog still carries the name of "Club news KO", which is the last page (nine steps
		// from All in the encodings test), so the message names the last feed fetched.
		assertEquals(activity.getString(R.string.rss_loading) + " - Club news KO", shadowOf(progress).getMessage());
		assertEquals("All (20)", label(activity));
		ListView list = activity.getListView();
		assertEquals(20, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("Madrid fans celebrate the derby win", ((TextView) row.findViewById(R.id.rss_item_grid_title)).getText());
		// The row's date is the feed's pubDate with "on " in front.
		assertEquals("on Mon, 14 Dec 2026 21:10:00 +0000", ((TextView) row.findViewById(R.id.rss_item_grid_date)).getText());
		// The description slot of a row shows the feed's name, not the article text.
		assertEquals("Google news", ((TextView) row.findViewById(R.id.rss_item_grid_desc)).getText());

		// Next from All goes to the first single feed, then to the second.
		press(activity, R.id.rss_button_next);
		assertEquals("Google news (3)", label(activity));
		press(activity, R.id.rss_button_next);
		assertEquals("Club news EN (3)", label(activity));
		assertEquals(3, activity.getListView().getAdapter().getCount());
		press(activity, R.id.rss_button_back);
		press(activity, R.id.rss_button_back);
		assertEquals("All (20)", label(activity));
		// Back on page 0 leaves the list on All; paging doesn't wrap around.
		press(activity, R.id.rss_button_back);
		assertEquals("All (20)", label(activity));
	}

	@Test
	public void feedsInOtherEncodingsReadRight() {
		RSSAllItemsActivity activity = openNews();
		// Eight steps from All reach page 8, the JA feed; one more reaches KO, the last page.
		for (int page = 0; page < 8; page++) {
			press(activity, R.id.rss_button_next);
		}
		assertEquals("Club news JA (2)", label(activity));
		assertEquals("チームがダービーに勝利", ((RSSItem) activity.getListView().getAdapter().getItem(0)).title);
		press(activity, R.id.rss_button_next);
		assertEquals("팀이 더비에서 승리", ((RSSItem) activity.getListView().getAdapter().getItem(0)).title);
		// Two steps back from KO (page 9) land on page 7, whose first title is Arabic.
		press(activity, R.id.rss_button_back);
		press(activity, R.id.rss_button_back);
		assertEquals("الفريق يفوز في الديربي", ((RSSItem) activity.getListView().getAdapter().getItem(0)).title);
		// Four more steps back from page 7 reach page 3, the DE feed.
		for (int page = 0; page < 4; page++) {
			press(activity, R.id.rss_button_back);
		}
		assertEquals("Club news DE (2)", label(activity));
		assertEquals("Trainer lobt die Mannschaft für ihre Größe", ((RSSItem) activity.getListView().getAdapter().getItem(0)).title);
	}

	@Test
	public void longPressSharesTitleAndLink() {
		RSSAllItemsActivity activity = openNews();
		// Position 1 on the All page; the returned true marks the long press as handled.
		assertTrue(activity.onItemLongClick(activity.getListView(), null, 1, 1));
		// The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
		Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Three parts split by lines of fourteen dashes; the last line of dashes runs straight
		// into the link with no newline.
		assertEquals("Madrid Fans\n--------------\nMadrid fans travel to Munich\n--------------http://rss.clubnews.example/news/2.html",
				shared.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void listKeepsItsRowsWhileARefreshLoads() {
		RSSAllItemsActivity activity = openNews();
		// Turns off the first feed, so after the refresh the count drops from 20 to 17: that feed
		// held three items.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(CNST.RSS_FEEDS_PERF[0], false).commit();
		activity.findViewById(R.id.rss_button_refresh).performClick();
		background.runAll();
		ListView list = activity.getListView();
		// Fetches have run but the looper hasn't, so the old 20 rows are still shown during the
		// reload.
		assertEquals(20, list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("All (17)", label(activity));
		assertEquals(17, list.getAdapter().getCount());
	}

	@Test
	public void articleStepsWithinItsPageAndOpensTheWebView() {
		RSSAllItemsActivity news = openNews();
		// Two steps from All give the Club news EN page; position 1 is its second article.
		press(news, R.id.rss_button_next);
		press(news, R.id.rss_button_next);
		news.getListView().performItemClick(null, 1, 1);
		Intent open = shadowOf(news).getNextStartedActivity();
		RSSItemActivity article = Robolectric.buildActivity(RSSItemActivity.class, open).setup().get();
		TextView title = (TextView) article.findViewById(R.id.feeditem_title);
		TextView counter = (TextView) article.findViewById(R.id.feeditem_message);
		assertEquals("Captain signs a new contract", title.getText().toString());
		assertEquals("Sun, 13 Dec 2026 16:45:00 +0000", ((TextView) article.findViewById(R.id.feeditem_date)).getText().toString());
		assertEquals("He stays until 2029.", ((TextView) article.findViewById(R.id.feeditem_desc)).getText().toString());
		assertEquals("Club news EN", ((TextView) article.findViewById(R.id.feeditem_source)).getText().toString());
		// The counter is 1-based within the page's items, not the whole list.
		assertEquals("2 / 3", counter.getText().toString());

		press(article, R.id.feeditem_button_next);
		// From 2 / 3 one step reaches 3 / 3 and the next step stays there; likewise three steps
		// back from 3 stop at 1 / 3.
		press(article, R.id.feeditem_button_next);
		assertEquals("3 / 3", counter.getText().toString());
		press(article, R.id.feeditem_button_back);
		press(article, R.id.feeditem_button_back);
		press(article, R.id.feeditem_button_back);
		assertEquals("1 / 3", counter.getText().toString());
		assertEquals("Coach names the squad for Saturday", title.getText().toString());

		press(article, R.id.feeditem_button_read);
		Intent web = shadowOf(article).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		// The read button passes the article's link to the web view under the "link" extra.
		assertEquals("http://rss.clubnews.example/en/1.html", web.getStringExtra("link"));
	}

	@Test
	public void webViewFollowsTheJavaScriptSettingAndBackGoesThroughHistory() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("link",
				"http://rss.clubnews.example/en/1.html");
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.web_webactivity_webview);
		assertEquals("http://rss.clubnews.example/en/1.html", shadowOf(web).getLastLoadedUrl());
		// JavaScript is off while the "web_perf_js" preference is unset.
		assertFalse(web.getSettings().getJavaScriptEnabled());

		// Two history entries: the first back press steps back to 1.html and keeps the activity
		// open; the second has nothing left to go back to and finishes it.
		shadowOf(web).pushEntryToHistory("http://rss.clubnews.example/en/1.html");
		shadowOf(web).pushEntryToHistory("http://rss.clubnews.example/en/2.html");
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		page.dispatchKeyEvent(down);
		page.dispatchKeyEvent(up);
		assertEquals("http://rss.clubnews.example/en/1.html", web.getUrl());
		assertFalse(page.isFinishing());
		page.dispatchKeyEvent(down);
		page.dispatchKeyEvent(up);
		assertTrue(page.isFinishing());

		PreferenceManager.getDefaultSharedPreferences(page).edit().putBoolean("web_perf_js", true).commit();
		// The preference is read at setup, so a new activity is built to see it.
		page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertTrue(((WebView) page.findViewById(R.id.web_webactivity_webview)).getSettings().getJavaScriptEnabled());
	}
}
