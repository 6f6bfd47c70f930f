/*
 * Lets the user pick one image from a thumbnail gallery and set it as the device wallpaper.
 * Tapping the thumbnail at position n shows CNST.IMAGESFULL[n] in the preview, updates the
 * "n/total" counter and stores that resource id in actualImage. The save button then starts
 * CreateWallpaper, which decodes actualImage, scales it to GridActivity.DW*2 by GridActivity.DH
 * and hands it to WallpaperManager while a dialog, held in the dialog field, covers the screen.
 * Section buttons open the other activities without closing this one.
 */
package com.lorvaza.wp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.lorvaza.grid.GridActivity;
import com.lorvaza.oapps.OtherAppsChooseSportActivity;
import com.lorvaza.perf.PreferencesActivity;
import com.lorvaza.puzzle.PuzzleActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;

import java.io.IOException;

public class WallpaperActivity extends Activity {

	public ImageView imagePreview;
	public TextView textView;
	public Gallery gallery;
	public Button buttonSetWallpaper;
	public ProgressDialog dialog;
	public Bitmap bitmap;
	public int lastImageRef = 0;
	public Button otherAppsButton;


	public Button btnNews, btnPuzzle, btnOtherapps, btnWallpaper, btnTwitter;



	/**
	 * Uses the same shared menu resource as the web screen, dispatched below.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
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

		default:
			break;
		}

		// True is returned for every item, including ids with no case.
		return true;
	}

	public void menuRank(){
		this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getResources().getString(R.string.app_package))));
	}

	public void perfencesActivity(){


		Intent intent = new Intent (this, PreferencesActivity.class);
		startActivity (intent);


	}
	public void menuShare(){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The shared text is the app name, a space and the web store address ending in the
		// app_package string.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.appname) + " " + "https://market.android.com/details?id=" +
				this.getResources().getString(R.string.app_package));
		startActivity(Intent.createChooser(sharingIntent,this.getResources().getString(R.string.app_sharewith)));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_main);

		AdView adView = (AdView) this.findViewById(R.id.wallpaper_adView);
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		// TEST_EMULATOR marks requests made from the emulator as test requests.
		adView.loadAd(adRequest);

		btnNews = (Button) findViewById(R.id.common_btn_news);
		btnOtherapps = (Button) findViewById(R.id.common_btn_otherapps);
		btnPuzzle = (Button) findViewById(R.id.common_btn_puzzle);
		btnTwitter = (Button) findViewById(R.id.common_btn_twitter);
		btnWallpaper = (Button) findViewById(R.id.common_btn_wallpaper);



		btnNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// No finish() follows here or in the other buttons, so back returns to this
				// gallery.
				startActivity(new Intent(getApplicationContext(),RSSAllItemsActivity.class));
			}
		});

		btnOtherapps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),OtherAppsChooseSportActivity.class));
			}
		});

		// The pressed drawable marks this section's button as current; tapping it still starts a
		// new WallpaperActivity on top of this one.
		btnWallpaper.setBackgroundResource(R.drawable.slidebar_pressed);
		btnWallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),WallpaperActivity.class));
			}
		});

		btnPuzzle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),PuzzleActivity.class));
			}
		});

		btnTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),TwitterActivity.class));
			}
		});

		buttonSetWallpaper = (Button) findViewById(R.id.wallpaper_button_save);

		// Cargamos la primera imagen, esta es la que que va a aparecer por defecto
		imagePreview = (ImageView) findViewById(R.id.wallpaper_image_preview);
		imagePreview.setImageResource(R.drawable.p1);

		textView = (TextView) findViewById(R.id.wallapaper_textview_info);
		// The counter starts at 1 for the default preview, and its total is the length of
		// CNST.IMAGESFULL.
		textView.setText(1 + "/" + String.valueOf(CNST.IMAGESFULL.length));
		gallery = (Gallery) findViewById(R.id.wallpaper_gall);

		// The adapter's count comes from CNST.IMAGESTHUMBS, while clicks index CNST.IMAGESFULL by
		// the same position, so IMAGESFULL needs at least as many entries as IMAGESTHUMBS.
		gallery.setAdapter(new ImageAdapter(this));

		imagePreview.getLayoutParams().width = GridActivity.DW;

		// Integer division runs first: with GridActivity.DH of 801, 801/4 is 200 and times 2 gives
		// 400.
		imagePreview.getLayoutParams().height = GridActivity.DH/4 * 2;

		// actualImage must always hold the resource id shown in the preview, because CreateWallpaper
		// decodes it.
		actualImage = R.drawable.p1;

		//Cada vez que se pulse sobre una imagen en los thumbnails
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				imagePreview.setImageResource(CNST.IMAGESFULL[position]);
				actualImage = CNST.IMAGESFULL[position];
				// position is zero-based, hence the +1: tapping the third thumbnail shows
				// "3/total".
				textView.setText(String.valueOf(position + 1) + "/"
						+ String.valueOf(CNST.IMAGESFULL.length));
			}
		});

		//Cuando se pulse sobre el botón de establecer wallpaper...
		buttonSetWallpaper.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// A new task is created on each click because an AsyncTask instance can be
				// executed only once.
				new CreateWallpaper().execute();
			}
		});

	}

	class CreateWallpaper extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			// An indeterminate dialog with an empty title, stored in the field so onPostExecute
			// can dismiss it.
			dialog = ProgressDialog.show(WallpaperActivity.this, "",getResources().getString(R.string.app_msg_creatingwallpaper), true);
		}

		protected String doInBackground(String... aurl) {

			// Runs off the UI thread and reads actualImage as last set by onCreate or a thumbnail
			// click.
			Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), actualImage);

			int width = bitmapOrg.getWidth();
			int height = bitmapOrg.getHeight();




			// Each axis gets its own factor, so the aspect ratio is not kept: a 960x400 image with
			// GridActivity.DW 480 and GridActivity.DH 800 gets 1.0 and 2.0, ending at 960x800.
			float scaleWidth = ((float) GridActivity.DW *2) / width;
			float scaleHeight = ((float) GridActivity.DH ) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);

			// Filtering smooths the scaled pixels, and the matrix is applied to the whole source
			// rectangle.
			Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);

			WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

			try {
				// On an IOException the error is returned, and onPostExecute then shows no success
				// toast.
				myWallpaperManager.setBitmap(resizedBitmap);
			} catch (IOException e) {
				e.printStackTrace();
				return e.toString();
			}


			// Returning null tells onPostExecute that the wallpaper was set.
			return null;
		}

		protected void onProgressUpdate(String... progress) {

		}

		protected void onPostExecute(String error) {
			// The dialog is closed in both outcomes, before the result is checked.
			dialog.dismiss();
			if (error == null)
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_msg_success), Toast.LENGTH_SHORT).show();


		}
	}

	//Adapter for thumbs

	public class ImageAdapter extends BaseAdapter {
		/**
		 * Holds 0 unless assigned; getView passes it to setBackgroundResource, where 0 means no
		 * background.
		 */
		int mGalleryItemBackground;
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;

		}

		public int getCount() {
			return CNST.IMAGESTHUMBS.length;
		}

		public Object getItem(int position) {
			// The position serves as both item and id, since the adapter only maps indices into
			// the thumbnail array.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Builds a new ImageView on each call rather than reusing convertView.
			ImageView imageView = new ImageView(mContext);

			imageView.setImageResource(CNST.IMAGESTHUMBS[position]);
			// Each cell is GridActivity.DW/4 wide and that width divided by 1.2 high: with DW 480,
			// that is 120 by 100. The first division is integer, the second floating, then
			// truncated to int.
			imageView.setLayoutParams(new Gallery.LayoutParams(GridActivity.DW/4,(int)(GridActivity.DW/4/1.2 )));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundResource(mGalleryItemBackground);

			return imageView;

		}
	}

	/**
	 * Field initialisers run before onCreate, so this starts at 0 and onCreate then sets the
	 * default image.
	 */
	public int actualImage = 0;

}
