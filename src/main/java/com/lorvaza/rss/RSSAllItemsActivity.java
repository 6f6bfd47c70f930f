/*
 * Downloads a Google News search feed and each feed enabled in preferences, merges the articles
 * and shows them in a paged list. RetrieveRSSFeeds fetches all sources in the background through
 * retrieveRSSFeed and fills allArticles and zoznamFeedovZobrazenych. When the fetch ends it
 * installs an adapter over actualArticles on page 0. Back and Next rebuild actualArticles for one
 * source, swap in a new adapter and alternate the two ad views through SwitchAdds. The header
 * label is set only through textViewhandler from ACTUAL_SOURCE_NAME. A tap opens RSSItemActivity
 * with the current page's articles, and a long press shares one article.
 */
package com.lorvaza.rss;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.lorvaza.oapps.OtherAppsChooseSportActivity;
import com.lorvaza.perf.PreferencesActivity;
import com.lorvaza.puzzle.PuzzleActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;
import com.lorvaza.wp.CNST;
import com.lorvaza.wp.WallpaperActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RSSAllItemsActivity extends ListActivity implements
		AdapterView.OnItemLongClickListener {

	/**
	 * Every article from the last load, in fetch order: Google news first, then the enabled feeds
	 * in CNST order.
	 */
	private ArrayList<RSSItem> allArticles = null;
	/**
	 * Articles on the current page; the list adapter wraps this list, so paging clears and refills
	 * it.
	 */
	private ArrayList<RSSItem> actualArticles = null;

	private RSSListAdaptor rssadaptor = null;
	/**
	 * Static, so the visible ad (0 for adViewDole, 1 for adViewHore) carries over to later
	 * instances of this activity.
	 */
	public static int ACTIVE_ADD = 0;

	/**
	 * 0 shows all articles; n shows articles of zoznamFeedovZobrazenych.get(n - 1).
	 */
	public int ACTUAL_PAGE_NUMBER;
	public String ACTUAL_SOURCE_NAME;
	public TwitterActivity.UserItemAdapter userItemAdapter;
	/**
	 * Names of the sources loaded in the last refresh, in page order; index 0 is always "Google
	 * news".
	 */
	public ArrayList<String> zoznamFeedovZobrazenych = null;
	public TextView textView;

	public Handler textViewhandler;

	public ListView listView;

	public ImageButton btnRefresh;
	public ImageButton btnNext;
	public ImageButton btnBack;

	public AdRequest adRequest;
	public AdView adViewDole;
	public AdView adViewHore;

	public Button btnNews;
	public Button btnOtherapps;
	public Button btnPuzzle;
	public Button btnTwitter;
	public Button btnWallpaper;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including IDs not matched below.
		switch (item.getItemId()) {
		case R.id.menu_rank:
			menuRank();
			break;
		case R.id.menu_share:
			menuShare();
			break;
		case R.id.menu_perf:
			perfencesActivity();
			break;
		}
		return true;

	}

	public void menuRank() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ getResources().getString(R.string.app_package))));

	}

	public void perfencesActivity() {
		Intent i = new Intent(this, PreferencesActivity.class);
		startActivity(i);
	}

	public void menuShare() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						getResources().getString(R.string.appname)
								+ " "
								+ "https://market.android.com/details?id="
								+ getResources().getString(R.string.app_package));
		startActivity(Intent.createChooser(shareIntent, getResources()
				.getString(R.string.app_sharewith)));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_feeditemslist_layout);

		btnNews = (Button) findViewById(R.id.common_btn_news);
		btnOtherapps = (Button) findViewById(R.id.common_btn_otherapps);
		btnPuzzle = (Button) findViewById(R.id.common_btn_puzzle);
		btnTwitter = (Button) findViewById(R.id.common_btn_twitter);
		btnWallpaper = (Button) findViewById(R.id.common_btn_wallpaper);

		// News is shown highlighted and its click does nothing.
		btnNews.setBackgroundResource(R.drawable.slidebar_pressed);
		btnNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		btnOtherapps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), OtherAppsChooseSportActivity.class));
			}
		});
		btnWallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), WallpaperActivity.class));
			}
		});
		btnPuzzle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), PuzzleActivity.class));
			}
		});
		btnTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), TwitterActivity.class));
			}
		});

		// /////ADMOB
		adViewDole = (AdView) findViewById(R.id.rss_adview_dole);
		adViewHore = (AdView) findViewById(R.id.rss_adview_hore);
		adRequest = new AdRequest();
		// The same request object is reused for both ad views by SwitchAdds.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		// Only adViewDole is loaded here; adViewHore stays unloaded until the first page change.
		adViewDole.setVisibility(View.VISIBLE);
		adViewDole.loadAd(adRequest);

		textView = (TextView) findViewById(R.id.rss_message);
		btnRefresh = (ImageButton) findViewById(R.id.rss_button_refresh);
		btnBack = (ImageButton) findViewById(R.id.rss_button_back);
		btnNext = (ImageButton) findViewById(R.id.rss_button_next);
		listView = getListView();
		btnRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refresh reloads every source, and onPostExecute resets to page 0.
				new RetrieveRSSFeeds().execute();

			}
		});
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pages run from 0 to size; with Google news plus two enabled feeds, size is 3, so
				// Next stops at page 3.
				if (ACTUAL_PAGE_NUMBER < zoznamFeedovZobrazenych.size()) {
					SwitchAdds();
					ACTUAL_PAGE_NUMBER++;

					actualArticles.clear();
					// Fallback label with count 0, kept when no article matches this source.
					ACTUAL_SOURCE_NAME = zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER - 1) + " (0)";
					for (int i = 0; i < allArticles.size(); i++) {

						// Matches by substring, so the source only has to contain the feed name.
						if (allArticles.get(i).source.contains(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER - 1))) {
							actualArticles.add(allArticles.get(i));
							// Updated on each match, so after the loop the label holds the final
							// count; with no match it keeps the feed's name with a count of 0.
							ACTUAL_SOURCE_NAME = String.valueOf(actualArticles.get(0).source) + " ("
									+ String.valueOf(actualArticles.size()) + ")";
						}
					}

					textViewhandler.sendEmptyMessage(1);
					// A fresh adapter is bound over the refilled list instead of notifying the old
					// one.
					rssadaptor = new RSSListAdaptor(RSSAllItemsActivity.this, R.layout.rss_item_grid, actualArticles);
					listView.removeAllViewsInLayout();
					listView.setAdapter(rssadaptor);
				}
			}
		});
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Back stops at page 0.
				if (ACTUAL_PAGE_NUMBER > 0) {
					SwitchAdds();
					actualArticles.clear();

					// Leaving page 1 returns to the combined page with every article.
					if (ACTUAL_PAGE_NUMBER == 1) {
						actualArticles.addAll(allArticles);
						ACTUAL_SOURCE_NAME = "All (" + String.valueOf(allArticles.size()) + ")";
						ACTUAL_PAGE_NUMBER--;
					} else {
						ACTUAL_PAGE_NUMBER--;
						// Decremented first, so the page is still at least 1 and the index is at
						// least 0.
						ACTUAL_SOURCE_NAME = zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER - 1) + " (0)";
						for (int i = 0; i < allArticles.size(); i++) {
							if (allArticles.get(i).source.contains(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER - 1))) {
								actualArticles.add(allArticles.get(i));
								ACTUAL_SOURCE_NAME = String.valueOf(actualArticles.get(0).source) + " ("
										+ String.valueOf(actualArticles.size()) + ")";
							}
						}
					}

					textViewhandler.sendEmptyMessage(1);
					rssadaptor = new RSSListAdaptor(RSSAllItemsActivity.this, R.layout.rss_item_grid, actualArticles);
					listView.removeAllViewsInLayout();
					listView.setAdapter(rssadaptor);
				}
			}
		});

		allArticles = new ArrayList<RSSItem>();
		actualArticles = new ArrayList<RSSItem>();
		// textViewhandler is assigned below before onPostExecute can use it, because onPostExecute
		// runs on this main thread only after onCreate returns.
		new RetrieveRSSFeeds().execute();

		listView.setOnItemLongClickListener(this);
		textViewhandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				textView.setText(ACTUAL_SOURCE_NAME);
			}
		};

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// Shares the app name, then the title and link of the pressed row from the current page.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.appname) + "\n--------------\n"
				+ actualArticles.get(position).title + "\n--------------" + actualArticles.get(position).link);
		startActivity(Intent.createChooser(shareIntent,
				getResources().getString(R.string.app_sharewith)));

		// Returning true consumes the long click, so releasing it does not also open the article.
		return true;
	}

	/**
	 * Alternates which ad view is visible and loaded; it is called on each page change, so the ads
	 * swap every time the user pages.
	 */
	public void SwitchAdds() {

		if (ACTIVE_ADD == 0) {
			adViewDole.stopLoading();
			adViewDole.setVisibility(View.GONE);

			adViewHore.loadAd(adRequest);
			adViewHore.setVisibility(View.VISIBLE);

			ACTIVE_ADD = 1;
		} else {
			adViewHore.stopLoading();
			adViewHore.setVisibility(View.GONE);

			adViewDole.loadAd(adRequest);
			adViewDole.setVisibility(View.VISIBLE);

			ACTIVE_ADD = 0;
		}
	}

	/**
	 * Orders items newest first by parsing date with a fixed pattern; if either date fails to
	 * parse, the catch makes the pair compare as equal.
	 */
	public class RSSItemComparator implements Comparator<RSSItem> {

		SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss");

		@Override
		public int compare(RSSItem t1, RSSItem t2) {

			try {
				if (formatter.parse(t1.date).equals(null))
					return -1;
				if (formatter.parse(t2.date).equals(null))
					return 1;
				if (formatter.parse(t2.date).equals(null) && formatter.parse(t1.date).equals(null))
					return 0;

				Date day1 = formatter.parse(t1.date);
				Date day2 = formatter.parse(t2.date);
				// A later t1 returns -1, which puts the newer item first.
				if (day1.after(day2))
					return -1;
				else if (day2.after(day1))
					return 1;
				else
					return 0;

			} catch (Exception e) {
				return 0;
			}
		}
	}

	/**
	 * Shows a progress dialog, fetches every source in order on a worker thread, then binds the
	 * list and resets the page on the main thread.
	 */
	private class RetrieveRSSFeeds extends AsyncTask<Void, Void, Void> {

		private ProgressDialog progress = null;
		/**
		 * Built with the task on the main thread, so messages sent from doInBackground update the
		 * dialog there; what is -1 for Google news, otherwise an index into CNST.RSS_FEEDS_NAMES.
		 */
		public Handler dialogHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == -1) {
					progress.setMessage(getResources().getString(R.string.rss_loading) + " - "
							+ "Google news");
				} else
					progress.setMessage(getResources().getString(R.string.rss_loading) + " - "
							+ CNST.RSS_FEEDS_NAMES[msg.what]);
			}
		};

		@Override
		protected Void doInBackground(Void... params) {

			// Replaces all three list fields, so a refresh never appends to an earlier load.
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			allArticles = new ArrayList<RSSItem>();
			actualArticles = new ArrayList<RSSItem>();
			zoznamFeedovZobrazenych = new ArrayList<String>();
			ArrayList<RSSItem> actualItems = new ArrayList<RSSItem>();

			dialogHandler.sendEmptyMessage(-1);
			// The limit is stored as a string and is passed both to the query and, as an int, to
			// retrieveRSSFeed.
			String numberOfFeeds = settings.getString("googlenews_res_number", "35");
			// The search text is percent-encoded as UTF-8 for the query string.
			String query = Uri.encode(settings.getString("googlenews_string", getResources().getString(R.string.appname)));
			// Two-letter UI language for the hl parameter; "ja" is replaced by "en".
			String locale = Locale.getDefault().getLanguage();
			if (locale.equals("ja"))
				locale = "en";

			// Each fetch blocks until done, and a failed fetch only prints its error, so later
			// sources still load.
			retrieveRSSFeed(
					"http://news.google.com/news?hl="
							+ locale
							+ "&ie=UTF-8&output=rss&q=" + query + "&num=" + numberOfFeeds, actualItems,
					"Google news", "UTF-8", Integer.valueOf(numberOfFeeds));
			allArticles.addAll(actualItems);
			// Added as the first entry, so Google news is always page 1.
			zoznamFeedovZobrazenych.add("Google news");

			String numberOfRSSFEEDS = settings.getString("rss_res_number", "10");
			for (int i = 0; i < CNST.RSS_FEEDS_NAMES.length; i++) {

				// Each feed is shown unless its preference key is false; a missing key counts as
				// enabled.
				boolean isShownFeed = settings.getBoolean(CNST.RSS_FEEDS_PERF[i], true);
				if (isShownFeed) {
					dialogHandler.sendEmptyMessage(i);
					// The name is listed before fetching, so a feed that fails still gets a page
					// labelled with count 0.
					zoznamFeedovZobrazenych.add(CNST.RSS_FEEDS_NAMES[i]);
					ArrayList<RSSItem> actualItems1 = new ArrayList<RSSItem>();
					retrieveRSSFeed(CNST.RSS_FEEDS_LINKS[i], actualItems1, CNST.RSS_FEEDS_NAMES[i],
							CNST.RSS_FEEDS_ENCODING[i],
							Integer.valueOf(numberOfRSSFEEDS));
					allArticles.addAll(actualItems1);
				}

			}

			// Page 0 starts with every article; the adapter is built here but bound in
			// onPostExecute.
			actualArticles.addAll(allArticles);
			rssadaptor = new RSSListAdaptor(RSSAllItemsActivity.this, R.layout.rss_item_grid, actualArticles);

			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = ProgressDialog.show(RSSAllItemsActivity.this, null,
					getResources().getString(R.string.rss_loading));
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Errors while dismissing are ignored, so the list is still bound.
				progress.dismiss();
				progress = null;

			} catch (Exception e) {
			}

			setListAdapter(rssadaptor);

			// A load always returns to the combined page.
			ACTUAL_PAGE_NUMBER = 0;
			ACTUAL_SOURCE_NAME = "All (" + String.valueOf(allArticles.size()) + ")";
			textViewhandler.sendEmptyMessage(1);

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Row views show the title, "on " plus the date, and the source name.
	 */
	private class RSSListAdaptor extends ArrayAdapter<RSSItem> {

		private List<RSSItem> objects = null;

		public RSSListAdaptor(Context context, int textviewid, List<RSSItem> objects) {
			super(context, textviewid, objects);
			this.objects = objects;
		}

		@Override
		public int getCount() {
			// A null list shows no rows instead of failing.
			return ((objects != null) ? objects.size() : 0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public RSSItem getItem(int position) {
			return ((objects != null) ? objects.get(position) : null);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Recycles convertView when given and inflates a row only when there is none.
			if (view == null) {
				LayoutInflater vi = (LayoutInflater) RSSAllItemsActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.rss_item_grid, null);
			}

			RSSItem data = objects.get(position);
			if (data != null) {
				TextView title = (TextView) view.findViewById(R.id.rss_item_grid_title);
				TextView date = (TextView) view.findViewById(R.id.rss_item_grid_date);
				TextView description = (TextView) view.findViewById(R.id.rss_item_grid_desc);

				title.setText(data.title);
				date.setText("on " + data.date);
				// The description view shows the source name, not the article description.
				description.setText(data.source);
			}
			return view;
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Copies the current page's list, so the item screen gets the same order the position
		// refers to.
		RSSItemList list = new RSSItemList();
		list.addAll(actualArticles);
		Bundle b = new Bundle();
		b.putInt("position", position);
		Log.e("parent - position", String.valueOf(position));
		b.putParcelable("rssItemList", list);

		Intent intent = new Intent(this, RSSItemActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	/**
	 * Opens the URL, parses it with SAX and hands list, feedName and MAX_NUMBER_OF_FEEDS to
	 * RSSParser, which adds items to list. Any exception is printed and swallowed, so list keeps
	 * whatever was added before the failure, and the stream is closed in finally.
	 */
	private void retrieveRSSFeed(String urlToRssFeed, ArrayList<RSSItem> list, String feedName,
			String encoding, int MAX_NUMBER_OF_FEEDS) {
		InputStream in = null;
		try {
			URL url = new URL(urlToRssFeed);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlreader = parser.getXMLReader();
			// Do not resolve external entities from remote feeds; ignore parsers that lack these features
			try {
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
			}
			RSSParser theRssHandler = new RSSParser(list, feedName, MAX_NUMBER_OF_FEEDS);

			xmlreader.setContentHandler(theRssHandler);
			in = url.openStream();
			InputSource is = new InputSource(in);
			// Makes the parser decode the bytes with the charset given for this feed.
			is.setEncoding(encoding);
			xmlreader.parse(is);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
	}
}
