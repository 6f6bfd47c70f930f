/*
 * Runs a drag-and-swap picture puzzle: the current image is scaled to a square as wide as the
 * screen and cut into a grid of PuzzleBlock views inside an AbsoluteLayout, then shuffled.
 * Dropping one block onto another swaps the two views, their slots in the blocks list and their
 * entries in pomocnePOle, after which checkPuzzle tests whether every slot again holds its
 * original piece. Progress is the index of the highest unlocked image (MAX_LEVEL), kept in
 * SharedPreferences under "level"; solving or using Help on the newest image unlocks the next one.
 * The back and forward buttons step through unlocked images, and the bottom panel with share, save
 * and wallpaper stays hidden while the newest image is still being played. Setting the wallpaper
 * runs in an AsyncTask behind a progress dialog.
 */
package com.lorvaza.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.lorvaza.oapps.OtherAppsChooseSportActivity;
import com.lorvaza.perf.PreferencesActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;
import com.lorvaza.wp.CNST;
import com.lorvaza.wp.WallpaperActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * All game state lives in instance and static fields; the listeners registered in onCreate read
 * and change the same fields, so any change to one field must keep blocks, pomocnePOle and
 * nmbrOFpieces consistent with each other.
 */
public class PuzzleActivity extends Activity
{

	public String	APP_NAME;
	/**
	 * Filled by getLocationInWindow on every touch event: [0] is the board's x and [1] its y in
	 * the window, subtracted from touch coordinates to get board-local positions.
	 */
	private int[]	locations	= new int[2];

	/**
	 * Every level is a square grid (3 to 6). The array index is the value held in levelNumber and
	 * passed to setLevel.
	 */
	public static final PuzzleLevel[]	LEVELS				= new PuzzleLevel[]{ new PuzzleLevel("Easy", 3, 3),
			new PuzzleLevel("Medium", 4, 4), new PuzzleLevel("Hard", 5, 5), new PuzzleLevel("Super-Hard", 6, 6) };

	/**
	 * Slot i holds the original row-major number of the block now at list index i. crateNewPuzzle
	 * sets it to 0,1,2,...; each swap exchanges two entries. For example, after swapping slots 0
	 * and 1 of a 3x3 board it reads 1,0,2,3,...,8. The puzzle is solved when every entry equals
	 * its index.
	 */
	private int[]						pomocnePOle			= null;

	/**
	 * List order is board order: at creation index i sits at row i / columns, column i % columns,
	 * and every swap below keeps the list in step with the on-screen positions.
	 */
	private List<PuzzleBlock>			blocks				= new ArrayList<PuzzleBlock>();

	private Display						display;
	public int							movesCounter		= 0;
	public TextView						movesCounterView;

	private AbsoluteLayout				absoluteLayout		= null;
	private Button						buttonPlay			= null;
	private PuzzleBlock					selectedBlock		= null;
	/**
	 * Upper bound for the random indices in zasufluj; setLevel makes it equal the length of
	 * pomocnePOle and crateNewPuzzle makes it equal the size of blocks.
	 */
	private Integer						nmbrOFpieces		= null;
	public Bitmap						bitmap;
	public PuzzleLevel					level;
	public int							width, height;
	private int							addFreeSpace		= 80;
	/**
	 * Number of image peeks since the last shuffle or solve; zasufluj and checkPuzzle reset it,
	 * and the view button compares it with MAX_IMAGE_VIEW_COUNT.
	 */
	public int							imageViewCounter	= 0;
	/**
	 * Index of the highest unlocked image, loaded from the "level" preference. It can equal
	 * CNST.IMAGESFULL.length, a value onCreate and the forward button treat as every image solved.
	 */
	public static int					MAX_LEVEL			= 0;
	/**
	 * Peek limit; the options dialog sets it to the grid size, 3 for 3x3 up to 6 for 6x6.
	 */
	public static int					MAX_IMAGE_VIEW_COUNT	= 3;
	private ImageButton					buttonBack, buttonForward, buttonView, buttonHelp, buttonReplay;
	private Button						buttonLevel, buttonOptions, buttonOtherGames;
	public Button						btnTwitter;
	public Button						btnOtherapps;
	public Button						btnNews;
	public Button						btnPuzzle;
	

	public SharedPreferences			pref;
	public SharedPreferences.Editor		edit;
	private RelativeLayout				downbarHidden;
	private Button						buttonShare, buttonWallpaper;
	/**
	 * actualImage is the drawable id shown and actualImagePosition its index in CNST.IMAGESFULL;
	 * the navigation code updates both together.
	 */
	public int							actualImage, actualImagePosition, abovePictureFreespace;
	/**
	 * Index into LEVELS chosen in the options dialog; it starts at 0 and is applied to the board
	 * only when OK is pressed.
	 */
	public int							levelNumber;
	public ProgressDialog				dialogCreatingWallpaper;
	public long							startTime, stopTime;
	public Button						btnWallpaper;

	/**
	 * Inflates the menu resource; returning true makes the menu appear.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Returns true for every id, including ones not listed, so unhandled items never reach the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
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

	/**
	 * Opens the store page for the package name read from resources.
	 */
	public void menuRank()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getResources().getString(R.string.app_package)));
		startActivity(intent);
	}

	public void perfencesActivity()
	{
		Intent intent = new Intent(getApplicationContext(), PreferencesActivity.class);
		startActivity(intent);
	}

	/**
	 * Shares the app name and a store link as plain text; createChooser asks the user for a target
	 * every time.
	 */
	public void menuShare()
	{

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.appname) + " " + "https://market.android.com/details?id="
				+ getResources().getString(R.string.app_package));
		startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_sharewith)));
	}

	private AdView adView;
	private AdRequest adRequest;

	/**
	 * Rebuilds the board in solved order. The board is square and as wide as the screen, so both
	 * tile sides divide the screen width: with a 720px screen on 4x4 each tile is 180x180.
	 * setLevel must run first so pomocnePOle has room for rows*columns entries, and bitmap must
	 * already be scaled to the board. movesCounter is zeroed here, but its label is not.
	 */
	private void crateNewPuzzle()
	{
		movesCounter = 0;
		width = display.getWidth() / level.getColumns();
		height = display.getWidth() / level.getRows();

		blocks.clear();
		int count = 0;
		int originalSequenceCounter = 0;

		// Old blocks must leave the layout before the new ones are added, otherwise stale tiles
		// stay on screen.
		absoluteLayout.removeAllViews();

		for (int row = 0; row < level.getRows(); row++)
		{
			for (int column = 0; column < level.getColumns(); column++)
			{
				// count and originalSequenceCounter rise together, so both equal the row-major
				// index; each block is given its top-left pixel, e.g. row 1, column 2 of a 180px
				// grid starts at (360,180).
				PuzzleBlock block = new PuzzleBlock(this, column * width, row * height, width, height, count++, bitmap,
						originalSequenceCounter);
				blocks.add(block);
				absoluteLayout.addView(block, block.getViewLayoutParams());
				// The identity mapping is the solved state that checkPuzzle looks for.
				pomocnePOle[originalSequenceCounter] = originalSequenceCounter;
				originalSequenceCounter++;
			}
		}
	}

	/**
	 * Hides the bottom panel and reshuffles the current board.
	 */
	public void playGame()
	{
		downbarHidden.setVisibility(View.INVISIBLE);
		zasufluj();
	}

	/**
	 * Builds the level chooser from four separate radio buttons with no RadioGroup, so each
	 * listener unchecks the other three itself. A listener changes levelNumber and the static
	 * MAX_IMAGE_VIEW_COUNT immediately, even if the dialog is later dismissed without OK; only OK
	 * rebuilds the board.
	 */
	private void optionsDialog()
	{

		// Setup ALLERT DIALOG
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		final RadioButton radioButton1 = new RadioButton(this);
		final RadioButton radioButton2 = new RadioButton(this);
		final RadioButton radioButton3 = new RadioButton(this);
		final RadioButton radioButton4 = new RadioButton(this);
		
		
		radioButton1.setText("  3 x 3 " + getString(R.string.opt_l1));
		radioButton2.setText("  4 x 4 "+getString(R.string.opt_l2));
		radioButton3.setText("  5 x 5 "+getString(R.string.opt_l3));
		radioButton4.setText("  6 x 6 "+getString(R.string.opt_l4));
		
		// Pre-checks the button that matches the current levelNumber.
		if (levelNumber == 0)
			radioButton1.setChecked(true);
		if (levelNumber == 1)
			radioButton2.setChecked(true);
		if (levelNumber == 2)
			radioButton3.setChecked(true);
		if (levelNumber == 3)
			radioButton4.setChecked(true);

		radioButton1.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Unchecking the other buttons fires their listeners with isChecked false, and
				// those listeners do nothing in that case, so the calls do not bounce back and
				// forth.
				if (isChecked)
				{
					radioButton1.setChecked(true);
					radioButton2.setChecked(false);
					radioButton3.setChecked(false);
					radioButton4.setChecked(false);

					levelNumber = 0;
					MAX_IMAGE_VIEW_COUNT = 3;
				}
			}
		});
		radioButton2.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					radioButton1.setChecked(false);
					radioButton2.setChecked(true);
					radioButton3.setChecked(false);
					radioButton4.setChecked(false);

					levelNumber = 1;
					MAX_IMAGE_VIEW_COUNT = 4;
				}
			}
		});
		radioButton3.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					radioButton1.setChecked(false);
					radioButton2.setChecked(false);
					radioButton3.setChecked(true);
					radioButton4.setChecked(false);

					levelNumber = 2;
					MAX_IMAGE_VIEW_COUNT = 5;
				}
			}
		});
		radioButton4.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					radioButton1.setChecked(false);
					radioButton2.setChecked(false);
					radioButton3.setChecked(false);
					radioButton4.setChecked(true);

					levelNumber = 3;
					MAX_IMAGE_VIEW_COUNT = 6;
				}
			}
		});

		TextView textView = new TextView(this);
		textView.setText(getString(R.string.options_header));

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		linearLayout.addView(textView);
		linearLayout.addView(radioButton1);
		linearLayout.addView(radioButton2);
		linearLayout.addView(radioButton3);
		linearLayout.addView(radioButton4);

		alertDialog.setView(linearLayout);

		// BUTTON OK
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			// Order matters: setLevel resizes pomocnePOle and nmbrOFpieces before crateNewPuzzle
			// fills the new grid, and zasufluj draws indices from the new piece count.
			public void onClick(DialogInterface dialog, int which)
			{
				setLevel(levelNumber);
				// Because every level is square, columns*columns equals the rows*columns count
				// setLevel already stored.
				nmbrOFpieces = level.getColumns() * level.getColumns();

				crateNewPuzzle();
				zasufluj();
			}
		});

		alertDialog.show();

	}

	/**
	 * Shows the full image in a dialog. The counter is raised before display, so the first peek
	 * reads "1/3" on 3x3. The image height is the screen width minus a 4.5th of it, e.g. 720 - 160
	 * = 560. The caller enforces the limit.
	 */
	private void createImageDialog()
	{
		imageViewCounter++;

		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.imagedialog);
		dialog.setCancelable(true);
		ImageView img = (ImageView) dialog.findViewById(R.id.ImageView01);
		img.getLayoutParams().height = display.getWidth() - (int) (display.getWidth() / 4.5);
		img.getLayoutParams().width = display.getWidth();

		img.setImageResource(actualImage);

		TextView text = (TextView) dialog.findViewById(R.id.dialog_textview);
		text.setText(String.valueOf(imageViewCounter) + "/" + String.valueOf(MAX_IMAGE_VIEW_COUNT));

		dialog.show();
	}

	/**
	 * Writes the full-size drawable, not the scaled board bitmap, as a JPEG at quality 85 into a
	 * folder named after the package on external storage. The file name is the CNST.IMAGESFULL
	 * entry for the current position plus ".jpg". insertImage then adds a copy to the media store.
	 */
	public void saveImage()
	{

		Bitmap bmp = BitmapFactory.decodeResource(getResources(), actualImage);

		OutputStream fOut = null;
		String path = Environment.getExternalStorageDirectory().toString();

		File dir = new File(path + "/" + getResources().getString(R.string.app_package));
		// The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
		// constructor throws FileNotFoundException, which the first catch prints.
		dir.mkdirs();
		File file = new File(dir, String.valueOf(CNST.IMAGESFULL[actualImagePosition]) + ".jpg");
		Log.e("MPE", "DIR" + path);
		try
		{
			fOut = new FileOutputStream(file);

			bmp.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
			fOut.flush();
			fOut.close();

			// insertImage can throw FileNotFoundException too, caught by the same handler.
			MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());

		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closes the stream if an exception was thrown before the close inside the try block.
			try
			{
				if (fOut != null)
					fOut.close();
			}
			catch (IOException e)
			{
			}
		}

	}

	/**
	 * Plays a one-second swap animation between the first two blocks in the list. setFillAfter
	 * keeps each view drawn at its end point, but their layout positions, which the hit tests use,
	 * do not change. It also overwrites the selectedBlock field.
	 */
	public void animation()
	{
		// animates 2 views

		// view 1

		selectedBlock = blocks.get(0);

		PuzzleBlock endingBlock = blocks.get(1);

		int X1 = selectedBlock.getLeft();
		int Y1 = selectedBlock.getTop();

		int X2 = endingBlock.getLeft();
		int Y2 = endingBlock.getTop();

		// TranslateAnimation takes offsets from the view's own position.
		TranslateAnimation moveLefttoRight = new TranslateAnimation(0, X2 - X1, 0, Y2 - Y1);
		moveLefttoRight.setDuration(1000);
		moveLefttoRight.setFillAfter(true);
		selectedBlock.startAnimation(moveLefttoRight);

		Log.e("MPE", "1top:   " + String.valueOf(selectedBlock.getTop()));
		Log.e("MPE", "1left:   " + String.valueOf(selectedBlock.getLeft()));
		Log.e("MPE", "1width:   " + String.valueOf(selectedBlock.getWidth()));
		Log.e("MPE", "1height:   " + String.valueOf(selectedBlock.getHeight()));

		// view2

		TranslateAnimation moveLefttoRight2 = new TranslateAnimation(0, X1 - X2, 0, Y1 - Y2);
		moveLefttoRight2.setDuration(1000);
		moveLefttoRight2.setFillAfter(true);
		endingBlock.startAnimation(moveLefttoRight2);

		Log.e("MPE", "2top:   " + String.valueOf(endingBlock.getTop()));
		Log.e("MPE", "2left:   " + String.valueOf(endingBlock.getLeft()));
		Log.e("MPE", "2width:   " + String.valueOf(endingBlock.getWidth()));
		Log.e("MPE", "2height:   " + String.valueOf(endingBlock.getHeight()));

	}

	/**
	 * requestWindowFeature must be called before setContentView, which throws otherwise; display
	 * is fetched first because nearly every size below is derived from its width.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		APP_NAME = getResources().getString(R.string.appname);

		display = getWindowManager().getDefaultDisplay();

		// no title, no battery symbol
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.puzzle_main);

		btnNews = (Button) findViewById(R.id.common_btn_news);
		btnOtherapps = (Button) findViewById(R.id.common_btn_otherapps);
		btnPuzzle = (Button) findViewById(R.id.common_btn_puzzle);
		btnTwitter = (Button) findViewById(R.id.common_btn_twitter);
		btnWallpaper = (Button) findViewById(R.id.common_btn_wallpaper);

		btnNews.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), RSSAllItemsActivity.class));

			}
		});

		btnOtherapps.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), OtherAppsChooseSportActivity.class));

			}
		});

		btnWallpaper.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), WallpaperActivity.class));

			}
		});

		// The puzzle tab is shown as pressed and its click does nothing, since this screen is the
		// puzzle.
		btnPuzzle.setBackgroundResource(R.drawable.slidebar_pressed);
		btnPuzzle.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// do nothing

			}
		});

		btnTwitter.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), TwitterActivity.class));

			}
		});

		// Initilize the navbar controls
		buttonBack = (ImageButton) findViewById(R.id.navbar_button_back);

		buttonForward = (ImageButton) findViewById(R.id.navbar_button_forward);
		buttonReplay = (ImageButton) findViewById(R.id.navbar_button_replay);
		buttonView = (ImageButton) findViewById(R.id.navbar_button_view);
		buttonHelp = (ImageButton) findViewById(R.id.navbar_button_help);

		buttonLevel = (Button) findViewById(R.id.button_menuBar_level);
		buttonOptions = (Button) findViewById(R.id.button_menuBar_options);
		buttonOtherGames = (Button) findViewById(R.id.button_menuBar_otherGames);

		// Each of the three bar buttons gets a bit under a third of the width: 720 / 3.12 = 230
		// after truncation, 690px for all three.
		buttonLevel.getLayoutParams().width = (int) (display.getWidth() / 3.12);
		buttonOptions.getLayoutParams().width = (int) (display.getWidth() / 3.12);
		buttonOtherGames.getLayoutParams().width = (int) (display.getWidth() / 3.12);

		buttonWallpaper = (Button) findViewById(R.id.button_downPanel_wallpaper);
		Log.e("MPE", findViewById(R.id.button_downPanel_share).toString());
		buttonShare = (Button) findViewById(R.id.button_downPanel_share);
		buttonWallpaper.getLayoutParams().width = (int) (display.getWidth() / 3.12);
		buttonShare.getLayoutParams().width = (int) (display.getWidth() / 3.12);

		movesCounterView = (TextView) findViewById(R.id.textView_moves);

		absoluteLayout = (AbsoluteLayout) findViewById(R.id.absolutLayoutik);
		// The board is a square as wide as the screen; crateNewPuzzle sizes tiles against this.
		absoluteLayout.getLayoutParams().height = display.getWidth();
		absoluteLayout.getLayoutParams().width = display.getWidth();

		downbarHidden = (RelativeLayout) findViewById(R.id.downPanal_tohide);

		// Hide buttons until user dont solve puzzle at normal level
		downbarHidden.setVisibility(View.INVISIBLE);

		// The editor is kept so the solve and Help paths can store the new "level" later.
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		edit = pref.edit();

		// Check if it is first run, setup level 0
		boolean firstRun = pref.getBoolean("first_run", false);
		if (firstRun)
		{
			edit.putInt("level", 0);
			edit.putBoolean("first_run", false);
			edit.commit();
			Log.e("MOE", "FIRST RUN");
		}

		MAX_LEVEL = pref.getInt("level", 0);

		// Create the adView
		adView = (AdView) findViewById(R.id.adView_puzzlemainActivity);
		adRequest = new AdRequest();
		adRequest.setTesting(true);
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adRequest.addTestDevice("CA4C2164930BA748ECD70E42106F6623");
		adView.loadAd(adRequest);

		// Every start uses 3x3, whatever was chosen in the options dialog before.
		setLevel(0);
		// LOAD Images
		if (MAX_LEVEL == CNST.IMAGESFULL.length)
		{

			actualImage = CNST.IMAGESFULL[CNST.IMAGESFULL.length - 1];
			actualImagePosition = CNST.IMAGESFULL.length - 1;

			blocks.clear();
			bitmap = BitmapFactory.decodeResource(getResources(), actualImage);
			bitmap = Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getWidth(), false);
			width = display.getWidth() / level.getColumns();
			height = display.getWidth() / level.getRows();

			crateNewPuzzle();
			downbarHidden.setVisibility(View.VISIBLE);

		}
		// Otherwise the highest unlocked image becomes the active puzzle and is shuffled.
		if (MAX_LEVEL < CNST.IMAGESFULL.length)
		{
			actualImage = CNST.IMAGESFULL[MAX_LEVEL];
			actualImagePosition = MAX_LEVEL;

			blocks.clear();
			bitmap = BitmapFactory.decodeResource(getResources(), actualImage);
			bitmap = Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getWidth(), false);
			width = display.getWidth() / level.getColumns();
			height = display.getWidth() / level.getRows();

			crateNewPuzzle();
			zasufluj();
		}

		buttonLevel.setText(getString(R.string.button_level) + " " + String.valueOf(actualImagePosition + 1) + "/"
				+ String.valueOf(CNST.IMAGESFULL.length));

		// When the activity was started without extras, getExtras returns null and the exception
		// is swallowed below, so the image chosen above stays. Otherwise the "image" and "pos"
		// extras replace it.
		try
		{
			// Load extras if there are

			Bundle extras = getIntent().getExtras();
			actualImage = extras.getInt("image");
			actualImagePosition = extras.getInt("pos");

			buttonLevel.setText(getString(R.string.button_level) + " " + String.valueOf(actualImagePosition + 1) + "/"
					+ String.valueOf(CNST.IMAGESFULL.length));

			// A chosen image is first shown solved with the panel visible; only the newest
			// unlocked one is shuffled, and the panel is hidden for it.
			blocks.clear();
			bitmap = BitmapFactory.decodeResource(getResources(), actualImage);
			bitmap = Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getWidth(), false);
			width = display.getWidth() / level.getColumns();
			height = display.getWidth() / level.getRows();

			crateNewPuzzle();

			downbarHidden.setVisibility(View.VISIBLE);

			// if user selects level with same ID, shuffle

			if (actualImagePosition == MAX_LEVEL)
			{
				zasufluj();
				downbarHidden.setVisibility(View.INVISIBLE);
			}
		}
		catch (Exception e)
		{

		}

		// ////
		// SHARE
		// ////
		buttonShare.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				menuShare();
			}
		});

		findViewById(R.id.button_downPanel_save).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				saveImage();
			}
		});

		// ////
		// WALLPAPER
		// ////

		buttonWallpaper.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				SetAsWallpaper();

			}
		});

		// Shuffle button
		buttonReplay.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Reshuffles the current image, hides the panel and shows zero moves.
				playGame();
				movesCounter = 0;
				movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));
			}
		});

		// ok view
		buttonView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Peeks are limited per shuffle; zasufluj and checkPuzzle reset the count.
				if (imageViewCounter < MAX_IMAGE_VIEW_COUNT)
				{
					createImageDialog();
				}
				else
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_viewLimitReached), Toast.LENGTH_SHORT).show();
				}

			}
		});

		// OK Help
		buttonHelp.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				crateNewPuzzle();
				downbarHidden.setVisibility(View.VISIBLE);

				if (actualImagePosition == MAX_LEVEL)
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_viewNewLevel), Toast.LENGTH_SHORT).show();
					MAX_LEVEL++;
					Log.e("MPE", "LEVEL" + String.valueOf(MAX_LEVEL));
					edit.putInt("level", MAX_LEVEL);
					edit.commit();
				}

			}
		});

		// OK Options
		buttonOptions.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				optionsDialog();

			}
		});

		buttonLevel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// finish closes this screen after starting the level chooser, so it does not stay
				// below it.
				Intent intent = new Intent(PuzzleActivity.this, PuzzleLevelActivity.class);
				startActivity(intent);
				finish();

			}
		});

		// Forward button
		buttonForward.setOnClickListener(new View.OnClickListener()
		{

			// Moves only to an unlocked image: the next index must not exceed MAX_LEVEL. At the
			// last index the same image is reloaded. The bitmap is rescaled before crateNewPuzzle
			// because blocks are cut from it. With 10 images and MAX_LEVEL 3, going from 2 to 3
			// shuffles and hides the panel, while going from 1 to 2 shows it solved. When
			// MAX_LEVEL is 9 every step shuffles, and when it is 10 neither branch runs and the
			// image is shown solved with the panel.
			@Override
			public void onClick(View v)
			{
				if (actualImagePosition < CNST.IMAGESFULL.length)
				{
					if ((actualImagePosition + 1) <= MAX_LEVEL)
					{
						if (actualImagePosition == (CNST.IMAGESFULL.length - 1))
						{
							actualImage = CNST.IMAGESFULL[actualImagePosition];
						}
						if (actualImagePosition < (CNST.IMAGESFULL.length - 1))
						{
							actualImage = CNST.IMAGESFULL[++actualImagePosition];
						}

						buttonLevel.setText(getResources().getString(R.string.button_level) + " " + String.valueOf(actualImagePosition + 1) + "/"
								+ String.valueOf(CNST.IMAGESFULL.length));

						blocks.clear();
						bitmap = BitmapFactory.decodeResource(getResources(), actualImage);
						bitmap = Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getWidth(), false);
						crateNewPuzzle();

						if (MAX_LEVEL < CNST.IMAGESFULL.length - 1)
						{
							if (actualImagePosition == MAX_LEVEL)
							{
								zasufluj();
								downbarHidden.setVisibility(View.INVISIBLE);
							}
							else
							{
								downbarHidden.setVisibility(View.VISIBLE);
							}
							movesCounter = 0;
							movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));
						}
						if (MAX_LEVEL == CNST.IMAGESFULL.length - 1)
						{
							Log.e("MPE", "LAST LEVEL");
							zasufluj();
							movesCounter = 0;
							movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));
							downbarHidden.setVisibility(View.INVISIBLE);
						}

					}
					if (MAX_LEVEL == CNST.IMAGESFULL.length)
					{
						downbarHidden.setVisibility(View.VISIBLE);
					}

				}
			}
		});

		// Back button
		buttonBack.setOnClickListener(new View.OnClickListener()
		{

			// Steps back one image, or reloads image 0 when already there. Earlier images are
			// always unlocked, so they are shown solved with the panel, except when MAX_LEVEL is
			// 0, where image 0 is the live puzzle and is shuffled.
			@Override
			public void onClick(View v)
			{
				if (actualImagePosition >= 0)
				{
					if (actualImagePosition == 0)
					{
						actualImage = CNST.IMAGESFULL[actualImagePosition];
					}
					if (actualImagePosition > 0)
					{
						actualImage = CNST.IMAGESFULL[--actualImagePosition];
					}
					buttonLevel.setText(getResources().getString(R.string.button_level) + " " + String.valueOf(actualImagePosition + 1) + "/"
							+ String.valueOf(CNST.IMAGESFULL.length));

					blocks.clear();
					bitmap = BitmapFactory.decodeResource(getResources(), actualImage);
					bitmap = Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getWidth(), false);
					crateNewPuzzle();

					if (MAX_LEVEL == 0)
					{
						zasufluj();
						movesCounter = 0;
						movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));
					}
					else
					{

						movesCounter = 0;
						movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));
						downbarHidden.setVisibility(View.VISIBLE);
					}

				}
				else
				{
					Toast.makeText(getApplicationContext(), "SOME TEXT", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Selects LEVELS[index] and sizes pomocnePOle and nmbrOFpieces to its piece count: 9, 16, 25
	 * or 36. index must be 0 to 3, or the array access throws.
	 */
	private void setLevel(int index)
	{
		level = LEVELS[index];
		if (level.equals(LEVELS[0]))
		{
			pomocnePOle = new int[9];
			nmbrOFpieces = 9;

		}
		if (level.equals(LEVELS[1]))
		{
			pomocnePOle = new int[16];
			nmbrOFpieces = 16;
		}
		if (level.equals(LEVELS[2]))
		{
			pomocnePOle = new int[25];
			nmbrOFpieces = 25;
		}
		if (level.equals(LEVELS[3]))
		{
			pomocnePOle = new int[36];
			nmbrOFpieces = 36;
		}

	}

	/**
	 * Touches are made board-local by subtracting the board's window position. DOWN picks the
	 * block under the finger. MOVE re-adds it centred on the finger: a 180px tile with the finger
	 * at (400,300) gets its top-left at (310,210). UP swaps it with the block it was dropped on,
	 * or puts it back.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean retVal = true;
		absoluteLayout.getLocationInWindow(locations);

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			selectedBlock = getBlock(event.getX() - locations[0], event.getY() - locations[1]);
			break;

		case MotionEvent.ACTION_MOVE:
			if (selectedBlock != null)
			{
				absoluteLayout.removeView(selectedBlock);
				absoluteLayout.invalidate();

				LayoutParams layoutParams = selectedBlock.getViewLayoutParams();
				int x = (int) (event.getX() - locations[0]);
				int y = (int) (event.getY() - locations[1]);

				layoutParams.x = x - (layoutParams.width / 2);
				layoutParams.y = y - (layoutParams.height / 2);

				absoluteLayout.addView(selectedBlock, layoutParams);
				absoluteLayout.refreshDrawableState();
			}
			break;

		case MotionEvent.ACTION_UP:
			boolean swapped = false;
			if (selectedBlock != null)
			{
				for (PuzzleBlock endingBlock : blocks)
				{

					Log.e("MPE", String.valueOf(endingBlock));

					// Only the first block that reports a hit is handled; swapped and the break
					// stop any further matches.
					if (!swapped && endingBlock.isTapped(event.getX(), event.getY() - locations[1]))
					{
						// Dropping a block onto its own cell just returns it to place and counts
						// no move.
						if (endingBlock.equals(selectedBlock))
						{
							restoreSelected();
						}
						else
						{
							movesCounter++;
							movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));

							// Each block takes the other's layout, so their screen positions are
							// exchanged before their cells are updated.
							LayoutParams newSelectedBlockLayout = endingBlock.getViewLayoutParams();
							LayoutParams newEndingBlockLayout = selectedBlock.getViewLayoutParams();

							absoluteLayout.removeView(selectedBlock);
							absoluteLayout.removeView(endingBlock);
							absoluteLayout.addView(selectedBlock, newSelectedBlockLayout);
							absoluteLayout.addView(endingBlock, newEndingBlockLayout);

							selectedBlock.setCell(newSelectedBlockLayout.x, newSelectedBlockLayout.y);

							endingBlock.setCell(newEndingBlockLayout.x, newEndingBlockLayout.y);

							// The list is swapped first; indexOf then gives the new slots, which
							// are still the same two indices, so the pomocnePOle swap exchanges
							// the right pair. For example, original pieces 4 at slot 0 and 0 at
							// slot 4 become 0 at slot 0 and 4 at slot 4.
							Collections.swap(blocks, blocks.indexOf(selectedBlock), blocks.indexOf(endingBlock));

							int pomocne = pomocnePOle[blocks.indexOf(selectedBlock)];
							pomocnePOle[blocks.indexOf(selectedBlock)] = pomocnePOle[blocks.indexOf(endingBlock)];
							pomocnePOle[blocks.indexOf(endingBlock)] = pomocne;

							swapped = true;

							// if puzzle has been solved, show move on button
							checkPuzzle();
							break;
						}
					}
				}
				// put the dragged block back when it was not swapped
				if (!swapped)
				{
					restoreSelected();
				}
			}
			break;

		// Any other action, such as a cancel, returns a dragged block to its cell and hands the
		// event to the superclass.
		default:
			if (selectedBlock != null)
			{
				restoreSelected();
			}
			retVal = super.onTouchEvent(event);
			break;
		}

		return retVal;
	}

	/**
	 * Re-adds the selected block with the layout the block reports and syncs its cell to that
	 * position; it needs selectedBlock to be non-null.
	 */
	private void restoreSelected()
	{
		LayoutParams originalBlockLayout = selectedBlock.getViewLayoutParams();
		absoluteLayout.removeView(selectedBlock);
		absoluteLayout.addView(selectedBlock, originalBlockLayout);
		selectedBlock.setCell(originalBlockLayout.x, originalBlockLayout.y);
	}

	/**
	 * Returns the first block whose isTapped accepts the board-local point, or null on empty
	 * space, which makes the MOVE and UP handling ignore the gesture.
	 */
	private PuzzleBlock getBlock(float x, float y)
	{
		log("Block Order = " + blocks.toString());
		for (PuzzleBlock block : blocks)
		{
			if (block.isTapped(x, y))
			{
				return block;
			}
		}

		return null;
	}

	static void log(String msg)
	{
		Log.d("Picture Puzzle", msg);
	}

	/**
	 * Compares each entry of pomocnePOle with its own index, and if they
	 * all match, finds out that puzzle has been solved
	 */
	public void checkPuzzle()
	{
		int x = 0;

		for (int a = 0; a < pomocnePOle.length; a++)
		{
			if (pomocnePOle[a] == a)
			{
				x++;
			}
		}

		// When solved, the peek count is reset. If more images remain and this is the newest one,
		// the next is unlocked and stored. With 10 images, solving image 8 at MAX_LEVEL 8 raises
		// it to 9. Solving image 9 at MAX_LEVEL 9 only shows the panel and leaves MAX_LEVEL at 9.
		if (x == pomocnePOle.length)
		{
			imageViewCounter = 0;

			if (MAX_LEVEL < CNST.IMAGESFULL.length - 1)
			{
				Log.e("MPE", "SUCESSSSSSSSS");
				downbarHidden.setVisibility(View.VISIBLE);

				if (actualImagePosition == MAX_LEVEL)
				{
					Toast.makeText(this, getResources().getString(R.string.msg_viewNewLevel), Toast.LENGTH_SHORT).show();
					MAX_LEVEL++;
					Log.e("MPE", "LEVEL" + String.valueOf(MAX_LEVEL));
					edit.putInt("level", MAX_LEVEL);
					edit.commit();
				}

			}
			if (MAX_LEVEL == CNST.IMAGESFULL.length - 1)
			{
				downbarHidden.setVisibility(View.VISIBLE);
			}
			if (MAX_LEVEL == CNST.IMAGESFULL.length)
			{
				downbarHidden.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shuffles puzzle by swapping 30 random pairs of pieces
	 */
	public void zasufluj()
	{
		// Each of the 30 rounds draws two indices and skips equal pairs, so fewer than 30 swaps
		// can happen. It needs blocks to already hold nmbrOFpieces entries, i.e. crateNewPuzzle
		// must run first. The local selectedBlock shadows the field, so a drag in progress is not
		// affected.
		movesCounter = 0;
		imageViewCounter = 0;
		Random generator = new Random();

		movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));

		for (int a = 0; a < 30; a++)
		{
			int n1 = generator.nextInt(nmbrOFpieces);
			int n2 = generator.nextInt(nmbrOFpieces);
			if (n1 != n2)
			{
				PuzzleBlock selectedBlock = blocks.get(n1);
				PuzzleBlock endingBlock = blocks.get(n2);
				LayoutParams newSelectedBlockLayout = endingBlock.getViewLayoutParams();
				LayoutParams newEndingBlockLayout = selectedBlock.getViewLayoutParams();

				absoluteLayout.removeView(selectedBlock);
				absoluteLayout.removeView(endingBlock);
				absoluteLayout.addView(selectedBlock, newSelectedBlockLayout);
				absoluteLayout.addView(endingBlock, newEndingBlockLayout);

				selectedBlock.setCell(newSelectedBlockLayout.x, newSelectedBlockLayout.y);

				endingBlock.setCell(newEndingBlockLayout.x, newEndingBlockLayout.y);

				// Same swap as a drop in onTouchEvent, so the list and pomocnePOle stay aligned.
				Collections.swap(blocks, blocks.indexOf(selectedBlock), blocks.indexOf(endingBlock));

				int pomocne = pomocnePOle[blocks.indexOf(selectedBlock)];
				pomocnePOle[blocks.indexOf(selectedBlock)] = pomocnePOle[blocks.indexOf(endingBlock)];
				pomocnePOle[blocks.indexOf(endingBlock)] = pomocne;
			}
		}

	}

	
	private void SetAsWallpaper()
	{
		// A new task is created for each call because an AsyncTask instance can run only once.
		new CreateWallpaper().execute();
	}

	// ////////////////////////////////////////////////////////////
	// ******** ASYNC TASK THAT SETS THE CURRENT IMAGE AS WALLPAPER
	// ////////////////////////////////////////////////////////////
	class CreateWallpaper extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// Runs on the UI thread before the background work and shows an indeterminate wait
			// dialog.
			dialogCreatingWallpaper = ProgressDialog
					.show(PuzzleActivity.this, "", getResources().getString(R.string.dialog_wait),
							true);
		}

		@Override
		protected String doInBackground(String... aurl)
		{

			// Decodes the full drawable for the current position again rather than reusing the
			// board bitmap.
			Bitmap bitmapOrg = BitmapFactory.decodeResource(PuzzleActivity.this.getResources(),
					CNST.IMAGESFULL[actualImagePosition]);

			int bmWight = bitmapOrg.getWidth();
			int bmHeight = bitmapOrg.getHeight();

			// Scales width to twice the screen width and height to the screen height: a 600x600
			// image on a 720x1280 screen gets factors 2.4 and about 2.13, giving 1440x1280.
			float scaleWidth = display.getWidth() * 2.0F / bmWight;
			float scaleHeight = (float) display.getHeight() / bmHeight;

			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);

			
			Bitmap resizedBitmap = Bitmap.createBitmap(
					bitmapOrg, 0, 0, bmWight, bmHeight, matrix, true);

			
			WallpaperManager myWallpaperManager
			= WallpaperManager.getInstance(getApplicationContext());
			try
			{
				// A failed setBitmap returns the exception text; null means success, and
				// onPostExecute checks for it.
				myWallpaperManager.setBitmap(resizedBitmap);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				return e.toString();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress)
		{

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String error)
		{
			// Runs on the UI thread and closes the dialog opened in onPreExecute.
			dialogCreatingWallpaper.dismiss();
			// A failed setBitmap returns its error and shows no toast.
			if (error == null)
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.dialog_success), Toast.LENGTH_SHORT).show();

		}
	}

	// Moves focus to the forward button, then back to the puzzle layout when
	// the countdown finishes

	public class FocusCounter extends CountDownTimer
	{
		/**
		 * Focus moves to the forward button when the timer is constructed, not when it is started;
		 * onFinish hands focus back to the board.
		 */
		public FocusCounter(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
			buttonForward.setFocusableInTouchMode(true);
			buttonForward.requestFocus();
		}

		@Override
		public void onFinish()
		{
			absoluteLayout.requestFocus();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
		}

	}

}
