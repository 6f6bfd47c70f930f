/*
 * Serves as the app's home grid: it shows a one-time thank-you dialog and prepares a folder tree
 * on external storage, records the screen size in static fields, picks a random background, and
 * routes taps on each tile to another screen. Every tile has an image button and an enclosing
 * layout, and both are wired to the same target. The news and Twitter tiles open only when
 * checkInternetConnection reports a live network; otherwise a toast asks the user to enable one.
 * The options menu offers rating, sharing and preferences.
 */
package com.lorvaza.grid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorvaza.oapps.OtherAppsChooseSportActivity;
import com.lorvaza.perf.PreferencesActivity;
import com.lorvaza.puzzle.PuzzleActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;
import com.lorvaza.utils.Utils;
import com.lorvaza.wp.CNST;
import com.lorvaza.wp.WallpaperActivity;

import java.io.File;
import java.io.IOException;

public class GridActivity extends Activity {

	public Button btnTable, btnMatchesHistory, btnLiveScore,
			btnLiveWallpaper;
	public ImageButton btnWallapper, btnPuzzle, btnTwitter, btnNews, btnOtherApps;
	public LinearLayout lLayout;
	public DisplayMetrics displaymetrics;
	/**
	 * Screen height and width in pixels, filled in onCreate from the default display; static, so
	 * they can be read without an instance.
	 */
	public static int DH,DW;
	/**
	 * Built and shown only on first launch; on later launches it stays null.
	 */
	public AlertDialog.Builder initialDialog;
	/**
	 * Layout containers around each tile; each one gets the same click target as its matching
	 * ImageButton, so a tap on either opens the same screen.
	 */
	public LinearLayout llWallapper, llPuzzle, llTwitter, llNews, llOtherApps;
	


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ids not listed, so the event counts as handled
		// either way.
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

	/**
	 * Opens the store page for this app through a market: URI built from the app_package string.
	 */
	public void menuRank() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ getResources().getString(R.string.app_package))));

	}

	public void perfencesActivity() {
		Intent launchPreferencesIntent = new Intent().setClass(this,
				PreferencesActivity.class);
		startActivity(launchPreferencesIntent);
	}

	/**
	 * Shares a plain-text message made of the app name and a store web address for the same
	 * package, and lets the user pick the target app from a chooser titled with app_sharewith.
	 */
	public void menuShare() {
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.appname)+" "+
				"https://market.android.com/details?id="+ getResources().getString(R.string.app_package));
		startActivity(Intent.createChooser(i, getResources().getString(R.string.app_sharewith)));

	}

	

	/**
	 * Runs its body only while the dialogShown flag in the private MyPrefsFile preferences is
	 * false. The flag is set to true in the same pass, so the dialog and the folder setup happen
	 * once per install unless the app data is cleared.
	 */
	public void createInitialDialogAndCreateDirs() {
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
	    boolean skipMessage = settings.getBoolean("dialogShown", false);
	    if (!skipMessage) {
	      initialDialog = new AlertDialog.Builder(this);
		  initialDialog.setTitle(getResources().getString(R.string.appname));
		  initialDialog.setMessage(getResources().getString(R.string.app_msg_thankyou));
		  initialDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {		 		
					public void onClick(DialogInterface dialog, int which) {}
			});	 
		  // show() does not block, so the flag is committed at once, before the user presses OK;
		  // the empty listener only lets the button dismiss the dialog.
		  initialDialog.show();
		  SharedPreferences.Editor editor = settings.edit();
	      editor.putBoolean("dialogShown", true);
	      editor.commit();
	      try{  // .nomedia keeps the media scanner out of the tweeter cache
	  		     String root = Environment.getExternalStorageDirectory().toString();
	  		   	 // Three nested folders under the external storage root, named after app_package:
	  		   	 // the package folder, its cache folder, and cache/tweeter.
	  		   	 File Dir = new File(root+"/"+getResources().getString(R.string.app_package));
	  		   	 File DirCache = new File(root+"/"+getResources().getString(R.string.app_package)+"/cache");
	  		   	 File DirTweeter = new File(root+"/"+getResources().getString(R.string.app_package)+"/cache/tweeter");
                 
  		   	 Dir.mkdirs();
  		   	 DirCache.mkdirs();
  		   	 DirTweeter.mkdirs();
  		     // createNewFile returns false without an error if the marker already exists.
  		     File file = new File(DirTweeter, ".nomedia");
  		   	 file.createNewFile();
		     }
		     catch(IOException ex){
		     	ex.printStackTrace();
		     }
	    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.gridactivity_layout);
		createInitialDialogAndCreateDirs();
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		DH = displaymetrics.heightPixels;
		DW = displaymetrics.widthPixels;
		
		btnWallapper = (ImageButton) findViewById(R.id.grid_button_wallpaper);
		btnPuzzle = (ImageButton) findViewById(R.id.grid_button_puzzle);
		btnTwitter = (ImageButton) findViewById(R.id.grid_button_twitter);
		btnNews = (ImageButton) findViewById(R.id.grid_button_news);
		btnOtherApps = (ImageButton) findViewById(R.id.grid_button_otherapps);
		
		llWallapper = (LinearLayout) findViewById(R.id.grid_lay_wallpaper);
		llPuzzle = (LinearLayout) findViewById(R.id.grid_lay_puzzle);
		llTwitter = (LinearLayout) findViewById(R.id.grid_lay_twitter);
		llNews = (LinearLayout) findViewById(R.id.grid_lay_news);
		llOtherApps = (LinearLayout) findViewById(R.id.grid_lay_otherapps);
		
		Utils util = new Utils();
		lLayout = (LinearLayout) findViewById(R.id.gridactivity_mainlayout);
		// Picks a background drawable from CNST.IMAGESFULL at the index that Utils.generateRandom
		// returns for the arguments length-2 and 1; that index has to fall inside the array.
		lLayout.setBackgroundResource(CNST.IMAGESFULL[util.generateRandom(CNST.IMAGESFULL.length-2, 1)]);

		// **********************LISTENERS********************
	    btnWallapper.setOnClickListener(new View.OnClickListener() {	
				public void onClick(View v) {					
					Intent intent = new Intent(GridActivity.this, WallpaperActivity.class);
					GridActivity.this.startActivity(intent);
				}
			});
	    llWallapper.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {					
				Intent intent = new Intent(GridActivity.this, WallpaperActivity.class);
				GridActivity.this.startActivity(intent);
			}
		});
	    btnNews.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {					
				// The news tile needs a network; without one, only the toast appears and no screen
				// opens.
				if(checkInternetConnection()){	
					Intent intent = new Intent(GridActivity.this, RSSAllItemsActivity.class);
					GridActivity.this.startActivity(intent);
				}else {
					Toast.makeText(GridActivity.this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
				}
			}
		});
	    llNews.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {					
				if(checkInternetConnection()){	
					Intent intent = new Intent(GridActivity.this, RSSAllItemsActivity.class);
					GridActivity.this.startActivity(intent);
				}else {
					Toast.makeText(GridActivity.this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
				}
			}
		});
	    btnPuzzle.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {					
				Intent intent = new Intent(GridActivity.this, PuzzleActivity.class);
				GridActivity.this.startActivity(intent);
			}
		});
	    llPuzzle.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {					
				Intent intent = new Intent(GridActivity.this, PuzzleActivity.class);
				GridActivity.this.startActivity(intent);
			}
		});
	    btnTwitter.setOnClickListener(new View.OnClickListener() {	
		    public void onClick(View v) {					
				// Same network gate as the news tile.
				if(checkInternetConnection()){
					Intent intent = new Intent(GridActivity.this, TwitterActivity.class);
					GridActivity.this.startActivity(intent);
				}else {
					Toast.makeText(GridActivity.this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
				}
			}
		});
	    llTwitter.setOnClickListener(new View.OnClickListener() {	
		    public void onClick(View v) {					
				if(checkInternetConnection()){
					Intent intent = new Intent(GridActivity.this, TwitterActivity.class);
					GridActivity.this.startActivity(intent);
				}else {
					Toast.makeText(GridActivity.this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
				}
			}
		});
	    btnOtherApps.setOnClickListener(new View.OnClickListener() {	
		    public void onClick(View v) {					
				Intent intent = new Intent(GridActivity.this, OtherAppsChooseSportActivity.class);
				GridActivity.this.startActivity(intent);
			}
		});
	    llOtherApps.setOnClickListener(new View.OnClickListener() {	
		    public void onClick(View v) {					
				Intent intent = new Intent(GridActivity.this, OtherAppsChooseSportActivity.class);
				GridActivity.this.startActivity(intent);
			}
		});
	}

	/**
	 * True only when there is an active network that is both available and connected. The null
	 * check comes first and && short-circuits, so the later getActiveNetworkInfo calls run only
	 * when a network exists; each call queries the system again.
	 */
	private boolean checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		return  conMgr.getActiveNetworkInfo() != null &&
                conMgr.getActiveNetworkInfo().isAvailable() &&
               conMgr.getActiveNetworkInfo().isConnected();
		
	}

}
