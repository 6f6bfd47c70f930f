/*
 * Shows one item from an RSS list passed in through the launching Intent, starting at a given
 * position. The user can step back and forth through the list, open the item's link in a web view,
 * or share its title and link. onCreate reads the parcelled list and start index, wires five
 * section buttons that each open another screen and finish this one, requests an ad, and fills
 * five text views. The index ACTUAL_ITEM is state shared by every item button listener: next and
 * back change it and repaint the same views, while the read and share buttons read it at click
 * time. The options menu offers rating the app, sharing it, and opening preferences.
 */
package com.lorvaza.rss;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.lorvaza.oapps.OtherAppsChooseSportActivity;
import com.lorvaza.perf.PreferencesActivity;
import com.lorvaza.puzzle.PuzzleActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;
import com.lorvaza.web.WebViewActivity;
import com.lorvaza.wp.WallpaperActivity;

public class RSSItemActivity extends Activity{
	public Button btnNews,btnOtherapps,btnPuzzle,btnTwitter,btnWallpaper;
	public TextView title,date,message,source,actualItemNumber;
	public RSSItemList rssItemList;
	public ImageButton btnBack,btnNext,btnReadFullArticle,btnShareArticle;
	public AdView adView;
	
	/**
	 * Zero-based index into rssItemList of the item on screen. It starts at the "position" extra,
	 * and the next and back handlers move it only when a neighbouring item exists.
	 */
	public int ACTUAL_ITEM=0;
	
	// MENU OPTIONS
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unknown ids fall through to default, and true is returned in every case, so each menu
		// selection counts as handled.
		switch(item.getItemId()){
		case R.id.menu_rank:
			menuRank();
			break;
		case R.id.menu_share:
			menuShare();
			break;
		case R.id.menu_perf:
			perfencesActivity();
			break;

		default:
			break;
		}
		return true;
	}
	
	public void menuRank(){
		// Este intent se lanzará al Market de Android y buscará la app con el package
		startActivity(new Intent(Intent.ACTION_VIEW, 
		Uri.parse("market://details?id="+getResources().getString(R.string.app_package))));
	}
	
	public void perfencesActivity(){
		Intent intent = new Intent(this, PreferencesActivity.class);
		startActivity(intent);
	}

	public void menuShare(){
		
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// The body is the app name, a space, then the store web URL for the app's package taken
		// from the app_package string resource.
		String sharedBody = getResources().getString(R.string.appname)+" "+"https://market.android.com/details?id="+getResources().getString(R.string.app_package);
		sendIntent.putExtra(Intent.EXTRA_TEXT, sharedBody);    
		// createChooser wraps the send intent so the user picks the target app from a list titled
		// with the app_sharewith string.
		startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_sharewith)));
	}
	
	// MENU END
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.rssitem_layout);
	
	// RSS ITEM LIST RECEIVING

	Bundle bundle = getIntent().getExtras();
	// The keys "rssItemList" and "position" must match the extras put by the launching activity;
	// the list arrives as a Parcelable.
	rssItemList= bundle.getParcelable("rssItemList");
	ACTUAL_ITEM=bundle.getInt("position");
	
	btnNews=(Button)findViewById(R.id.common_btn_news);
	btnOtherapps=(Button)findViewById(R.id.common_btn_otherapps);
	btnPuzzle=(Button)findViewById(R.id.common_btn_puzzle);
	btnTwitter=(Button)findViewById(R.id.common_btn_twitter);
	btnWallpaper=(Button)findViewById(R.id.common_btn_wallpaper);
	
	btnNews.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		// Call News activity
		Intent news = new Intent(getApplicationContext(), RSSAllItemsActivity.class );
		startActivity(news);
		// finish() runs after starting the target, so this item screen does not stay on the back
		// stack; the other four section buttons follow the same pattern.
		finish();
		}
	});

	btnOtherapps.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		// Call OtherApps activity
		Intent apps = new Intent(getApplicationContext(), OtherAppsChooseSportActivity.class );
		startActivity(apps);
		finish();
		}
	});
	
	btnWallpaper.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		// Call Wallpaper activity
		Intent wallpaper = new Intent(getApplicationContext(), WallpaperActivity.class );
		startActivity(wallpaper);
		finish();
		}
	});
	
	btnPuzzle.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		// Call Puzzle activity
		Intent puzzle = new Intent(getApplicationContext(), PuzzleActivity.class );
		startActivity(puzzle);
		finish();
		}
	});
	
	btnTwitter.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		// Call Twitter activity
		Intent twitter = new Intent(getApplicationContext(), TwitterActivity.class );
		startActivity(twitter);
		finish();
		}
	});

	
	// ADVIEW
	
	AdView adView = (AdView) this.findViewById(R.id.feeditem_adview_hore);
	AdRequest adRequest = new AdRequest();
	// TEST_EMULATOR asks for test ads when running on the emulator; on other devices the request
	// is an ordinary one.
	adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
	adView.loadAd(adRequest);
	
	// LOAD VIEWS 
	
	btnBack = (ImageButton) findViewById(R.id.feeditem_button_back);
	btnNext = (ImageButton) findViewById(R.id.feeditem_button_next);
	btnReadFullArticle = (ImageButton) findViewById(R.id.feeditem_button_read);
	btnShareArticle = (ImageButton) findViewById(R.id.feeditem_button_share);
	title = (TextView) findViewById(R.id.feeditem_title);
	date = (TextView) findViewById(R.id.feeditem_date);
	message = (TextView) findViewById(R.id.feeditem_desc);
	source =(TextView) findViewById(R.id.feeditem_source);
	actualItemNumber = (TextView) findViewById(R.id.feeditem_message);

	title.setText(rssItemList.get(ACTUAL_ITEM).title);
	date.setText(rssItemList.get(ACTUAL_ITEM).date);
	message.setText(rssItemList.get(ACTUAL_ITEM).description);
	source.setText(rssItemList.get(ACTUAL_ITEM).source);
	// The counter is one-based for display: index 0 of a five-item list shows "1 / 5".
	actualItemNumber.setText(Integer.toString(ACTUAL_ITEM+1) + " / " + Integer.toString(rssItemList.size()));

	// READ FULL ARTICLE ACTION
	
	btnReadFullArticle.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent webViewIntent = new Intent(RSSItemActivity.this,WebViewActivity.class);
			// ACTUAL_ITEM is read at click time, so the link belongs to whichever item next or
			// back left on screen.
			webViewIntent.putExtra("link", rssItemList.get(ACTUAL_ITEM).link);
			startActivity(webViewIntent);
	      }
	});

	// NEXT ITEM ACTION
	
	btnNext.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {	
			// Advances only while a later item exists: with five items, index 4 fails the test and
			// the views keep showing the last item.
			if(ACTUAL_ITEM<(rssItemList.size()-1)){ 
				ACTUAL_ITEM++;
				title.setText(rssItemList.get(ACTUAL_ITEM).title);
				date.setText(rssItemList.get(ACTUAL_ITEM).date);
				message.setText(rssItemList.get(ACTUAL_ITEM).description);
				source.setText(rssItemList.get(ACTUAL_ITEM).source);
				actualItemNumber.setText(Integer.toString(ACTUAL_ITEM+1) + " / " + Integer.toString(rssItemList.size()));
			}
		}
	});

	// PREVIUS ITEM ACTION
	
	btnBack.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {		
		// Mirror of the next guard: at index 0 the click does nothing, so the index never goes
		// below zero.
		if(ACTUAL_ITEM!=0){
			ACTUAL_ITEM--;
			title.setText(rssItemList.get(ACTUAL_ITEM).title);
			date.setText(rssItemList.get(ACTUAL_ITEM).date);
			message.setText(rssItemList.get(ACTUAL_ITEM).description);
			source.setText(rssItemList.get(ACTUAL_ITEM).source);
			actualItemNumber.setText(Integer.toString(ACTUAL_ITEM+1) + " / " + Integer.toString(rssItemList.size()));
		}
			}
		});
	
	// SHARE ARTICLE  ACTION
	
	btnShareArticle.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// The text is the app name, a dashed line, the item title, then another dashed line. The
		// second dashed line has no trailing newline, so the link follows the dashes directly on
		// the same line.
		String sharedBody = getResources().getString(R.string.appname) + "\n--------------\n" + rssItemList.get(ACTUAL_ITEM).title + "\n--------------" + rssItemList.get(ACTUAL_ITEM).link;
		sendIntent.putExtra(Intent.EXTRA_TEXT, sharedBody);    
		startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_sharewith)));
		}
	});
	}
	}
