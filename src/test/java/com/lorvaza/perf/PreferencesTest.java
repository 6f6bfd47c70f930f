/*
 * Two Robolectric tests of the settings: the wallpaper screen's menu opens rating, sharing and
 * preferences, and values changed on the settings screen decide which feeds the news and Twitter
 * screens page through and how many results the search-words feed brings.
 */
package com.lorvaza.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.widget.TextView;

import com.lorvaza.grid.GridActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;
import com.lorvaza.wp.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void menuRanksSharesAndOpensPreferences() {
		WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Three items: rank, share and preferences.
		assertEquals(3, menu.size());

		activity.onOptionsItemSelected(menu.findItem(R.id.menu_rank));
		Intent rank = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rank.getAction());
		// Rank opens the store page of the app's own package.
		assertEquals("market://details?id=com.lorvaza.soccer.es.rma", rank.getDataString());

		activity.onOptionsItemSelected(menu.findItem(R.id.menu_share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getString(R.string.app_sharewith), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// Share starts a chooser; the send intent itself is stored in the chooser's EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Madrid Fans https://market.android.com/details?id=com.lorvaza.soccer.es.rma",
				share.getStringExtra(Intent.EXTRA_TEXT));

		activity.onOptionsItemSelected(menu.findItem(R.id.menu_perf));
		assertEquals(PreferencesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void whatIsSetThereIsWhatNewsAndTwitterDo() throws Exception {
		stubhosts.HostsServer.start();
		Robolectric.buildActivity(GridActivity.class).setup();
		PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		EditTextPreference words = (EditTextPreference) preferences.findPreference("googlenews_string");
		// Defaults: the search words, a result count of 10, and both the DE feed and the ES fans
		// account switched on.
		assertEquals("Madrid Fans", words.getText());
		assertEquals("10", ((ListPreference) preferences.findPreference("rss_res_number")).getValue());
		CheckBoxPreference german = (CheckBoxPreference) preferences.findPreference("rss_perf_german");
		CheckBoxPreference spanishFans = (CheckBoxPreference) preferences.findPreference("tweet_perf_fans_es");
		assertTrue(german.isChecked() && spanishFans.isChecked());
		// Turning both off and setting the search-words feed's result count to 2 is what the pages
		// below must reflect.
		german.setChecked(false);
		spanishFans.setChecked(false);
		((EditTextPreference) preferences.findPreference("googlenews_res_number")).setText("2");

		// Background tasks queue on a paused executor, so none runs until both screens exist;
		// runAll then runs them, and idle delivers their results on the main thread.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		RSSAllItemsActivity news = Robolectric.buildActivity(RSSAllItemsActivity.class).setup().get();
		TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		TextView newsLabel = (TextView) news.findViewById(R.id.rss_message);
		// The first label covers all enabled feeds together; only the next three pages are checked
		// one by one.
		assertEquals("All (17)", newsLabel.getText().toString());
		// After All comes the search-words feed, limited to 2, then EN and ES, with DE skipped
		// because it is now off.
		String[] pages = { "Google news (2)", "Club news EN (3)", "Club news ES (2)" };
		for (String page : pages) {
			news.findViewById(R.id.rss_button_next).performClick();
			// Idled so that any update posted by the click lands before the label is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, newsLabel.getText().toString());
		}

		TextView twitterLabel = (TextView) twitter.findViewById(R.id.tweet_message);
		assertEquals("All (5)", twitterLabel.getText().toString());
		twitter.findViewById(R.id.tweet_button_next).performClick();
		// Two steps from All end on Club TV because the ES fans page is gone.
		twitter.findViewById(R.id.tweet_button_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Club TV (2)", twitterLabel.getText().toString());
	}
}
