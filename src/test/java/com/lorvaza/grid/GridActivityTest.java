/*
 * Runs the home grid under Robolectric. The first test checks the five tile buttons, the
 * background, the thank-you dialog and the .nomedia file that a first launch creates, that the
 * puzzle tile opens the puzzle, and that a second launch shows no dialog; the second test checks
 * that news needs an active network.
 */
package com.lorvaza.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorvaza.puzzle.PuzzleActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

	@Test
	public void homeGridShowsTilesFirstLaunchDialogAndFolders() {
		GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();

		int[] buttons = { R.id.grid_button_wallpaper, R.id.grid_button_puzzle, R.id.grid_button_twitter,
				R.id.grid_button_news, R.id.grid_button_otherapps };
		for (int id : buttons) {
			assertTrue(activity.findViewById(id) instanceof ImageButton);
		}
		assertNotNull(((LinearLayout) activity.findViewById(R.id.gridactivity_mainlayout)).getBackground());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.appname), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.app_msg_thankyou), shadowOf(dialog).getMessage().toString());
		// The tweeter cache folder sits under external storage in a folder named after the app's
		// package; a .nomedia file there makes the platform's media scanner skip it.
		File tweeter = new File(Environment.getExternalStorageDirectory(), "com.lorvaza.soccer.es.rma/cache/tweeter");
		assertTrue(new File(tweeter, ".nomedia").isFile());

		// The click goes to the tile's layout rather than its button, and it still starts the
		// puzzle.
		activity.findViewById(R.id.grid_lay_puzzle).performClick();
		assertEquals(PuzzleActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Clearing the recorded dialogs first means a null below proves that the second launch,
		// which shares this test's stored app data, opened none.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(GridActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newsNeedsAConnection() {
		GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
		// A null active network is how the shadow models being offline; connected keeps the real
		// value so it can be restored below.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.findViewById(R.id.grid_button_news).performClick();
		// Offline, the tap starts nothing and only shows the enable-internet toast.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.app_msg_enableinternet), ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(connected);
		// Back online, a tap on the news tile's layout starts the article list.
		activity.findViewById(R.id.grid_lay_news).performClick();
		assertEquals(RSSAllItemsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
