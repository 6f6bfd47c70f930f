/*
 * Shows a full-screen grid of puzzle levels under a bar of navigation buttons and an ad banner,
 * with an options menu for rating, sharing and preferences. ImageAdapter draws one cell per entry
 * in CNST.IMAGESFULL. Cells up to PuzzleActivity.MAX_LEVEL show a thumbnail and the rest show a
 * lock. Tapping an unlocked cell passes that level's full image id and its position to
 * PuzzleActivity in a Bundle and closes this screen; locked cells ignore taps. Back also opens
 * PuzzleActivity and closes this screen.
 */
package com.lorvaza.puzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.lorvaza.grid.GridActivity;
import com.lorvaza.oapps.OtherAppsChooseSportActivity;
import com.lorvaza.perf.PreferencesActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;
import com.lorvaza.wp.CNST;
import com.lorvaza.wp.WallpaperActivity;

/**
 * Level selection activity.
 */
public class PuzzleLevelActivity extends Activity {

	public AdView adView;
	public AdRequest adRequest;

	public Button btnNews, btnOtherapps, btnWallpaper, btnPuzzle, btnTwitter;
	public static int SELECTED_LEVEL = 0;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every id, so any item not listed is consumed with no action.
		switch (item.getItemId()) {
		case R.id.menu_rank:
			this.menuRank();
			break;
		case R.id.menu_share:
			this.menuShare();
			break;
		case R.id.menu_perf:
			this.perfencesActivity();
			break;
		}
		return true;
	}

	public void menuRank() {
		// Opens the store page through a market: URI built from the app_package string resource.
		startActivity(new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id="
						+ this.getResources().getString(R.string.app_package))));
	}

	public void perfencesActivity() {
		Intent preferences = new Intent(getApplicationContext(),
				PreferencesActivity.class);
		startActivity(preferences);
	}

	public void menuShare() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the app name, a space, and then the store web link for the same
		// package.
		intent.putExtra(
				Intent.EXTRA_TEXT,
				this.getResources().getString(R.string.appname)
						+ " "
						+ "https://market.android.com/details?id="
						+ this.getResources().getString(R.string.app_package));
		// Wrapping the intent in a chooser lets the user pick the target app under the
		// app_sharewith title.
		startActivity(Intent.createChooser(intent,
				this.getResources().getString(R.string.app_sharewith)));
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_levelactivity_main);
		// Hides the status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		GridView gridview = (GridView) findViewById(R.id.puzzle_levelactivity_gridview);
		gridview.setAdapter(new ImageAdapter(this));

		btnNews = (Button) findViewById(R.id.common_btn_news);
		btnOtherapps = (Button) findViewById(R.id.common_btn_otherapps);
		btnPuzzle = (Button) findViewById(R.id.common_btn_puzzle);
		btnTwitter = (Button) findViewById(R.id.common_btn_twitter);
		btnWallpaper = (Button) findViewById(R.id.common_btn_wallpaper);

		btnNews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),
						RSSAllItemsActivity.class));
			}
		});
		btnOtherapps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),
						OtherAppsChooseSportActivity.class));
			}
		});

		btnWallpaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),
						WallpaperActivity.class));
			}
		});
		// Highlights the puzzle tab as the current section; its click still opens PuzzleActivity.
		btnPuzzle.setBackgroundResource(R.drawable.slidebar_pressed);

		btnPuzzle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),
						PuzzleActivity.class));
			}
		});

		btnTwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),
						TwitterActivity.class));
			}
		});

		adView = (AdView) this.findViewById(R.id.puzzle_levelactivity_adview);
		adRequest = new AdRequest();
		// The request is flagged as testing, and the emulator is added as a test device before the
		// ad loads.
		adRequest.setTesting(true);
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Positions 0 to MAX_LEVEL inclusive are unlocked. With MAX_LEVEL 2, taps on cells
				// 0, 1 and 2 open a level and a tap on cell 3 does nothing. ImageAdapter.getView
				// uses the same test to decide which cells show the lock.
				if (position <= PuzzleActivity.MAX_LEVEL) {
					Bundle b = new Bundle();
					// Grid positions index IMAGESFULL directly, since the adapter's count is
					// IMAGESFULL.length.
					b.putInt("image", CNST.IMAGESFULL[position]);
					b.putInt("pos", position);
					// Initialize a new Intent
					Intent intent = new Intent(PuzzleLevelActivity.this,
							PuzzleActivity.class);
					// Add the Bundle to the intent
					intent.putExtras(b);
					startActivity(intent);
					// Finishing removes this screen, so it is not kept beneath the puzzle it just
					// opened.
					finish();
				}
			}
		});
	}

	/**
	 * Supplies one ImageView per entry in CNST.IMAGESFULL. getItem returns null and getItemId
	 * returns 0, so the click handler relies on position alone.
	 */
	public class ImageAdapter extends BaseAdapter {
		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return CNST.IMAGESFULL.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);
				// Each cell is DW/2 - 10 wide and (DW/2)/1.2 high. With DW at 480 that gives 230
				// by 200 pixels.
				imageView.setLayoutParams(new GridView.LayoutParams(
						(GridActivity.DW / 2 - 10),
						(int) ((GridActivity.DW / 2) / 1.2)));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(8, 8, 8, 8);
			} else {
				// A recycled view keeps its old image until one of the two checks below sets a new
				// one. Together the checks cover every position.
				imageView = (ImageView) convertView;
			}

			if (position <= PuzzleActivity.MAX_LEVEL) {
				// Reads IMAGESTHUMBS by grid position, so it needs an entry for each unlocked
				// position.
				imageView.setImageResource(CNST.IMAGESTHUMBS[position]);
			}

			if (position > PuzzleActivity.MAX_LEVEL) {
				imageView.setImageResource(R.drawable.puzzle_lock);
			}

			return imageView;
		}

		private Context mContext;
	}

	/**
	 * Inflates a cell with a text label. Both the label and the thumbnail come from the activity's
	 * counter, which grows by one for each newly inflated view, not from position. Recycled views
	 * are returned unchanged.
	 */
	public class ImageAdapter2 extends BaseAdapter {
		Context mContext;
		public static final int ACTIVITY_CREATE = 10;

		public ImageAdapter2(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			return CNST.IMAGESFULL.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {

			View vi = v;
			if (v == null) {

				vi = getLayoutInflater().inflate(
						R.layout.puzzle_levelactivity_grid, null);
				TextView tv = (TextView) vi.findViewById(R.id.icon_text);
				tv.setText("Level" + counter);
				ImageView iv = (ImageView) vi
						.findViewById(R.id.puzzle_levelactivity_grid_image);
				iv.setImageResource(CNST.IMAGESTHUMBS[counter]);
				Log.e("MPE", String.valueOf(counter));
				counter++;
			}

			return vi;
		}

	}

	@Override
	public void onBackPressed() {
		// Back opens PuzzleActivity and closes this screen instead of returning to the previous
		// one.
		Intent intent = new Intent(PuzzleLevelActivity.this, PuzzleActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	/**
	 * Used by ImageAdapter2 as the index of the next cell it inflates.
	 */
	public int counter = 0;
	public int actualLevel = 6;
}
