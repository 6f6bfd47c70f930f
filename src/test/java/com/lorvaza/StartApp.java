/*
 * Launches the home grid under Robolectric in a 320 by 480 dp mdpi window with native graphics,
 * runs what it posted to the main looper, then draws its whole window into a bitmap and saves it
 * as a PNG under target.
 */
package com.lorvaza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorvaza.grid.GridActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: runs the launcher activity under Robolectric, with the stand-in server
 * for the outside hosts, and writes a screenshot of the screen it shows. Not a test; run it with
 * mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// Started before the activity is built, so any request made during setup finds it running.
		stubhosts.HostsServer.start();
		GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
		// Without idling, work the activity posted during setup would not show in the screenshot.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshot-home.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so quality 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}
}
