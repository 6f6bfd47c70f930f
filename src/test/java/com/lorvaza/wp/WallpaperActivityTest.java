/*
 * Tests the wallpaper screen: a gallery of 70 drawables, a preview, and a save button whose work
 * runs on a paused AsyncTask executor until runAll. The saved bitmap is read back from the shadow
 * WallpaperManager and compared with the sizes held in GridActivity.DW and DH. A second test
 * clicks each button of the shared section bar and checks which activity it starts.
 */
package com.lorvaza.wp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaza.grid.GridActivity;
import com.lorvaza.oapps.OtherAppsChooseSportActivity;
import com.lorvaza.puzzle.PuzzleActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

	@Test
	public void pickedThumbnailBecomesTheWallpaper() {
		// Built first; the sizes checked below come from its DW and DH fields.
		Robolectric.buildActivity(GridActivity.class).setup();
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		ImageView preview = (ImageView) activity.findViewById(R.id.wallpaper_image_preview);
		TextView counter = (TextView) activity.findViewById(R.id.wallapaper_textview_info);
		Gallery gallery = (Gallery) activity.findViewById(R.id.wallpaper_gall);

		assertEquals(R.drawable.p1, shadowOf(preview.getDrawable()).getCreatedFromResId());
		assertEquals("1/70", counter.getText().toString());
		// Integer division comes first, so with DH = 801 the height is 200 * 2 = 400, not 400.5.
		assertEquals(GridActivity.DH / 4 * 2, preview.getLayoutParams().height);
		assertEquals(70, gallery.getAdapter().getCount());

		// Gallery positions are 0-based while the drawables and counter are 1-based: position 4
		// shows p5 and "5/70".
		gallery.performItemClick(null, 4, 4);
		assertEquals(R.drawable.p5, shadowOf(preview.getDrawable()).getCreatedFromResId());
		assertEquals("5/70", counter.getText().toString());

		activity.findViewById(R.id.wallpaper_button_save).performClick();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.app_msg_creatingwallpaper), shadowOf(dialog).getMessage().toString());
		// The save runs only now; idling then delivers the completion that sets the wallpaper and
		// shows the toast.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The wallpaper is two screens wide and one screen high.
		assertEquals(GridActivity.DW * 2, wallpaper.getWidth());
		assertEquals(GridActivity.DH, wallpaper.getHeight());
		assertEquals(activity.getString(R.string.app_msg_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sectionBarOpensEachSection() {
		// Needs no GridActivity or executor, since only the started intents are checked.
		WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		int[] buttons = { R.id.common_btn_news, R.id.common_btn_otherapps, R.id.common_btn_puzzle,
				R.id.common_btn_twitter, R.id.common_btn_wallpaper };
		Class<?>[] sections = { RSSAllItemsActivity.class, OtherAppsChooseSportActivity.class, PuzzleActivity.class,
				TwitterActivity.class, WallpaperActivity.class };
		// buttons[i] must start sections[i]; the wallpaper button restarts this same activity.
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(sections[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
