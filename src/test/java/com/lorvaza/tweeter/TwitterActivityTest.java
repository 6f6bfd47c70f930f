/*
 * Checks the Twitter screen under Robolectric against the stub host server, with AsyncTask work
 * held on a paused executor until runAll and then delivered by idling the main looper. Tweets of
 * several accounts are merged on page 0, "All", and each later page shows one account, with its
 * count in the tweet_message label. Avatars are fetched over HTTP and written to the external
 * cache folder. Tapping a tweet opens its single link, offers a choice when there are several, and
 * does nothing when there are none.
 */
package com.lorvaza.tweeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvaza.grid.GridActivity;
import com.lorvaza.soccer.es.rma.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TwitterActivityTest {

	private PausedExecutorService background;

	@Before
	public void startHosts() throws Exception {
		stubhosts.HostsServer.start();
		Robolectric.buildActivity(GridActivity.class).setup();
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	private TwitterActivity openTwitter() {
		TwitterActivity activity = Robolectric.buildActivity(TwitterActivity.class).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String label(TwitterActivity activity) {
		return ((TextView) activity.findViewById(R.id.tweet_message)).getText().toString();
	}

	private static void press(TwitterActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void accountsMergeByIdAndPageWithCachedAvatars() {
		// Deleting .nomedia first empties the folder so that it can be deleted; the assert needs
		// the folder to exist here with nothing else in it, and removing it makes the avatar below
		// prove a fresh download.
		File cache = new File(Environment.getExternalStorageDirectory(), "com.lorvaza.soccer.es.rma/cache/tweeter");
		new File(cache, ".nomedia").delete();
		assertTrue(cache.delete());
		TwitterActivity activity = openTwitter();
		assertEquals("All (7)", label(activity));
		ListView list = (ListView) activity.findViewById(R.id.tweeter_ListViewId);
		// Ids must fall strictly from row to row, so the merged list is newest first across
		// accounts.
		long last = Long.MAX_VALUE;
		for (int i = 0; i < 7; i++) {
			long id = ((TwitterActivity.Tweet) list.getAdapter().getItem(i)).id;
			assertTrue(id < last);
			last = id;
		}
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Club TV", ((TextView) row.findViewById(R.id.tweeter_username)).getText().toString());
		assertEquals("Tonight on Club TV: the derby in full", ((TextView) row.findViewById(R.id.tweeter_message)).getText().toString());
		assertEquals("Mon, 14 Dec 2026 22:00:00 +0000", ((TextView) row.findViewById(R.id.tweeter_time)).getText().toString());
		// The cached file is named after the account plus ".png".
		File avatar = new File(cache, "clubtv_news.png");
		assertTrue(avatar.isFile());
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.tweeter_avatar)).getDrawable()).getBitmap());

		press(activity, R.id.tweet_button_next);
		// Page order is All, Madrid Fans EN, Madrid Fans ES, Club TV; three steps reach the last
		// page, and a fourth leaves it there.
		assertEquals("Madrid Fans EN (3)", label(activity));
		press(activity, R.id.tweet_button_next);
		press(activity, R.id.tweet_button_next);
		assertEquals("Club TV (2)", label(activity));
		press(activity, R.id.tweet_button_next);
		assertEquals("Club TV (2)", label(activity));
		press(activity, R.id.tweet_button_back);
		assertEquals("Madrid Fans ES (2)", label(activity));
		press(activity, R.id.tweet_button_back);
		press(activity, R.id.tweet_button_back);
		assertEquals("All (7)", label(activity));
	}

	@Test
	public void tappingATweetOpensItsLinks() {
		TwitterActivity activity = openTwitter();
		press(activity, R.id.tweet_button_next);
		ListView list = (ListView) activity.findViewById(R.id.tweeter_ListViewId);

		// A tweet with one link starts the web view directly, with the link in the "link" extra.
		list.performItemClick(null, 0, 0);
		assertEquals("http://rss.clubnews.example/en/1.html", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));

		// Clearing earlier dialogs makes the null below prove that a tweet with no link shows
		// none.
		ShadowAlertDialog.reset();
		list.performItemClick(null, 2, 2);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		list.performItemClick(null, 1, 1);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, choose.getListView().getAdapter().getCount());
		// The chooser lists both links; item 1 opens the second.
		shadowOf(choose).clickOnItem(1);
		assertEquals("http://rss.clubnews.example/b.html", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));

		assertTrue(activity.onItemLongClick(list, null, 2, 2));
		Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Shared text ends with a line of fourteen dashes, then the tweet text.
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n--------------\nWhat a night for the fans!"));
	}
}
