/*
 * Robolectric tests of the puzzle screen on a 480 by 800 mdpi window: solving by drags, dropping a
 * piece back on its own cell, board size and the view limit, the level chooser's locks, help with
 * save and wallpaper, distinct shuffled pieces, and the solved panel on the smallest screen.
 * Helpers read the cell order from the activity's private pomocnePOle array and send touch events
 * at cell centres, idling the main looper after each one. Progress is the level count in MyPref,
 * which the tests set or read directly.
 */
package com.lorvaza.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvaza.grid.GridActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.wp.CNST;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PuzzleActivityTest {

	@Before
	public void openHome() {
		// Runs the home screen's first launch before each test, so the puzzle opens after the same
		// start-up a user goes through.
		Robolectric.buildActivity(GridActivity.class).setup();
	}

	/**
	 * A null intent opens the level after the last solved one: with 0 stored it shows Level 1/70,
	 * and with 2 stored it shows Level 3/70.
	 */
	private static PuzzleActivity open(Intent intent) {
		PuzzleActivity activity = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static int[] order(PuzzleActivity activity) throws Exception {
		// order[i] is the piece standing on board cell i; the board is solved when order[i] equals
		// i everywhere, and a drag swaps two entries.
		Field field = PuzzleActivity.class.getDeclaredField("pomocnePOle");
		field.setAccessible(true);
		// This is the activity's own array, not a copy, so tests clone it when they need the order
		// from before a drag.
		return (int[]) field.get(activity);
	}

	private static String text(PuzzleActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void touch(PuzzleActivity activity, int action, float x, float y) {
		long time = SystemClock.uptimeMillis();
		// Coordinates are window coordinates, which is why callers add the board's location in the
		// window.
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the piece on board cell from and drops it on board cell to, idling between events. */
	private static void drag(PuzzleActivity activity, int from, int to) {
		AbsoluteLayout board = (AbsoluteLayout) activity.findViewById(R.id.absolutLayoutik);
		int[] origin = new int[2];
		board.getLocationInWindow(origin);
		// The pieces are the board's children and the board is square: 9 children give side 3, and
		// 25 give side 5.
		int side = (int) Math.round(Math.sqrt(board.getChildCount()));
		int cell = board.getLayoutParams().width / side;
		// Press on the centre of from, move to the centre of to, and lift there.
		int[][] points = { { from, MotionEvent.ACTION_DOWN }, { to, MotionEvent.ACTION_MOVE }, { to, MotionEvent.ACTION_UP } };
		for (int[] point : points) {
			// Cells run row by row: with side 3, cell 5 is column 2, row 1, so with 100-pixel
			// cells it is pressed 250 and 150 pixels from the board's corner.
			float x = origin[0] + (point[0] % side) * cell + cell / 2f;
			float y = origin[1] + (point[0] / side) * cell + cell / 2f;
			touch(activity, point[1], x, y);
		}
	}

	@Test
	public void solvingByDraggingUnlocksTheNextImage() throws Exception {
		PuzzleActivity activity = open(null);
		assertEquals("Moves : 0", text(activity, R.id.textView_moves));
		assertEquals("Level 1/70", text(activity, R.id.button_menuBar_level));
		int[] order = order(activity);
		int moves = 0;
		// For each cell, find the later cell holding the piece that belongs there and drag it
		// over; since a drag swaps, that piece lands home and the cells before it stay solved.
		for (int cell = 0; cell < order.length; cell++) {
			if (order[cell] != cell) {
				int from = cell;
				while (order[from] != cell) {
					from++;
				}
				drag(activity, from, cell);
				moves++;
			}
		}
		// One move per drag: an order of 1, 0, 2 to 8 takes a single drag and shows Moves : 1.
		assertEquals("Moves : " + moves, text(activity, R.id.textView_moves));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.downPanal_tohide).getVisibility());
		assertEquals(activity.getString(R.string.msg_viewNewLevel), ShadowToast.getTextOfLatestToast());
		// Solving level 1 stores 1 under level in MyPref; the next open reads it and shows Level
		// 2/70.
		assertEquals(1, activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("level", 0));

		assertEquals("Level 2/70", text(open(null), R.id.button_menuBar_level));
	}

	@Test
	public void dropOnItsOwnCellPutsThePieceBack() throws Exception {
		PuzzleActivity activity = open(null);
		int[] before = order(activity).clone();
		// Cell 4 is the centre of the 3 by 3 board; the piece is dropped on the cell it came from.
		drag(activity, 4, 4);
		assertEquals("Moves : 0", text(activity, R.id.textView_moves));
		assertTrue(java.util.Arrays.equals(before, order(activity)));
		AbsoluteLayout board = (AbsoluteLayout) activity.findViewById(R.id.absolutLayoutik);
		for (int i = 0; i < board.getChildCount(); i++) {
			PuzzleBlock piece = (PuzzleBlock) board.getChildAt(i);
			AbsoluteLayout.LayoutParams drawn = (AbsoluteLayout.LayoutParams) piece.getLayoutParams();
			// Every piece is drawn at the cell it stores, so the dragged piece snapped back.
			assertEquals(piece.getViewLayoutParams().x, drawn.x);
			assertEquals(piece.getViewLayoutParams().y, drawn.y);
		}
	}

	@Test
	public void optionsResizeTheBoardAndSetTheViewLimit() throws Exception {
		PuzzleActivity activity = open(null);
		activity.findViewById(R.id.button_menuBar_options).performClick();
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		// The options dialog's own view; its children 1 to 4 are the board-size radio buttons, and
		// child 3 gives 25 pieces.
		LinearLayout sizes = (LinearLayout) shadowOf(options).getView();
		((RadioButton) sizes.getChildAt(3)).setChecked(true);
		int checked = 0;
		for (int i = 1; i <= 4; i++) {
			checked += ((RadioButton) sizes.getChildAt(i)).isChecked() ? 1 : 0;
		}
		// Checking one button clears the rest, so the four act as one group.
		assertEquals(1, checked);
		// The positive button applies the size; after idling, the board and the order array both
		// hold 25 entries.
		options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(25, ((ViewGroup) activity.findViewById(R.id.absolutLayoutik)).getChildCount());
		assertEquals(25, order(activity).length);

		// On the 5 by 5 board the view button allows five looks, its dialog counting 1/5 to 5/5,
		// and each dialog is dismissed before the next press.
		for (int view = 1; view <= 5; view++) {
			activity.findViewById(R.id.navbar_button_view).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(view + "/5", ((TextView) dialog.findViewById(R.id.dialog_textview)).getText().toString());
			dialog.dismiss();
		}
		// Reset, so that a null latest dialog proves the sixth press opened none and only showed
		// the limit toast.
		ShadowDialog.reset();
		activity.findViewById(R.id.navbar_button_view).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(activity.getString(R.string.msg_viewLimitReached), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void levelChooserOpensUnlockedImagesOnly() {
		// Level 2 stored means levels 1 and 2 are solved, since the solving test stores 1 after
		// level 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("level", 2).commit();
		PuzzleActivity puzzle = open(null);
		assertEquals("Level 3/70", text(puzzle, R.id.button_menuBar_level));
		puzzle.findViewById(R.id.button_menuBar_level).performClick();
		Intent next = shadowOf(puzzle).getNextStartedActivity();
		PuzzleLevelActivity chooser = Robolectric.buildActivity(PuzzleLevelActivity.class, next).setup().get();
		GridView grid = (GridView) chooser.findViewById(R.id.puzzle_levelactivity_gridview);
		// Position 3 is level 4, past the three open levels, so its tile shows the lock image.
		ImageView locked = (ImageView) grid.getAdapter().getView(3, null, grid);
		assertEquals(R.drawable.puzzle_lock, shadowOf(locked.getDrawable()).getCreatedFromResId());

		// A click on locked position 5 (level 6) starts nothing; position 1 opens level 2.
		grid.performItemClick(null, 5, 5);
		assertNull(shadowOf(chooser).getNextStartedActivity());
		grid.performItemClick(null, 1, 1);
		PuzzleActivity second = open(shadowOf(chooser).getNextStartedActivity());
		assertEquals("Level 2/70", text(second, R.id.button_menuBar_level));
		// Level 2 is already solved, so its panel shows at once.
		assertEquals(View.VISIBLE, second.findViewById(R.id.downPanal_tohide).getVisibility());
	}

	/** Saving adds the image to the media store, whose decoding needs the native graphics. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void helpSolvesTheBoardThenSaveAndWallpaperUseTheImage() {
		// The paused executor holds the wallpaper task until runAll, which leaves time to see its
		// wait dialog.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		PuzzleActivity activity = open(null);
		// Help solves the board outright: the panel appears and level 1 counts as solved, just as
		// after dragging.
		activity.findViewById(R.id.navbar_button_help).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.downPanal_tohide).getVisibility());
		assertEquals(1, activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("level", 0));

		activity.findViewById(R.id.button_downPanel_save).performClick();
		// Saving runs before any background task is released: the JPG, named after the first
		// image's resource id, is already in the app's folder on external storage.
		File saved = new File(Environment.getExternalStorageDirectory(), "com.lorvaza.soccer.es.rma/" + CNST.IMAGESFULL[0] + ".jpg");
		assertTrue(saved.length() > 0);

		activity.findViewById(R.id.button_downPanel_wallpaper).performClick();
		assertEquals(activity.getString(R.string.dialog_wait), shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.dialog_success), ShadowToast.getTextOfLatestToast());
		// The wallpaper that gets set is twice DW wide.
		assertEquals(GridActivity.DW * 2, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

		// Forward moves to level 2, which is unsolved, so the panel hides again.
		activity.findViewById(R.id.navbar_button_forward).performClick();
		assertEquals("Level 2/70", text(activity, R.id.button_menuBar_level));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.downPanal_tohide).getVisibility());
	}

	/** Tells the pieces apart by their pixels, which only the native graphics hold. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void piecesOfAShuffledBoardDiffer() throws Exception {
		PuzzleActivity activity = open(null);
		AbsoluteLayout board = (AbsoluteLayout) activity.findViewById(R.id.absolutLayoutik);
		assertEquals(9, board.getChildCount());
		for (int i = 0; i < 9; i++) {
			for (int j = i + 1; j < 9; j++) {
				// sameAs compares pixels, so finding no equal pair among the 36 pairs shows that
				// every piece was cut from a different cell.
				assertFalse(((BitmapDrawable) ((ImageView) board.getChildAt(i)).getDrawable()).getBitmap()
						.sameAs(((BitmapDrawable) ((ImageView) board.getChildAt(j)).getDrawable()).getBitmap()));
			}
		}
		int[] solved = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
		assertFalse(Arrays.equals(solved, order(activity)));
	}

	/** At the smallest screen the board runs past the window, and the solved panel lies over its foot. */
	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void solvedPanelLiesInsideTheSmallWindow() throws Exception {
		// This executor is never run, so the wallpaper task stays pending and its wait dialog is
		// still showing at the end.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		PuzzleActivity activity = open(null);
		int bottom = activity.getWindow().getDecorView().getHeight();
		int[] before = order(activity).clone();
		View board = activity.findViewById(R.id.absolutLayoutik);
		int[] origin = new int[2];
		board.getLocationInWindow(origin);
		int cell = board.getWidth() / 3;
		touch(activity, MotionEvent.ACTION_DOWN, cell / 2f, origin[1] + cell / 2f);
		// Dropped 5 pixels above the window's bottom, which at this size falls on cell 6, the
		// bottom-left cell of a board that runs past the window.
		touch(activity, MotionEvent.ACTION_MOVE, cell / 2f, bottom - 5);
		touch(activity, MotionEvent.ACTION_UP, cell / 2f, bottom - 5);
		assertEquals("Moves : 1", text(activity, R.id.textView_moves));
		// The drop swaps cells 0 and 6 and counts one move.
		assertEquals(before[6], order(activity)[0]);
		assertEquals(before[0], order(activity)[6]);

		// Help solves the board, so the panel shows over the board's lower part.
		activity.findViewById(R.id.navbar_button_help).performClick();
		int[] buttons = { R.id.button_downPanel_wallpaper, R.id.button_downPanel_share, R.id.button_downPanel_save };
		for (int id : buttons) {
			View button = activity.findViewById(id);
			int[] at = new int[2];
			button.getLocationInWindow(at);
			assertTrue(at[1] + button.getHeight() <= bottom);
			float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
			// Touches at each button's centre show that the panel, not the board under it, takes
			// them.
			touch(activity, MotionEvent.ACTION_DOWN, x, y);
			touch(activity, MotionEvent.ACTION_UP, x, y);
		}
		// Wallpaper left its wait dialog open, share started a chooser, and save wrote the JPG;
		// the chooser is still the last started activity because save starts none.
		assertEquals(activity.getString(R.string.dialog_wait), shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "com.lorvaza.soccer.es.rma/" + CNST.IMAGESFULL[0] + ".jpg").isFile());
	}
}
