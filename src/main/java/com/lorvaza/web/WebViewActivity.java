/*
 * Shows the page whose address arrives in the "link" intent extra inside a WebView. A title-bar
 * progress indicator and a ProgressBar are both fed by one WebChromeClient. HelloWebViewClient and
 * onKeyDown keep link clicks and the back key inside that WebView. A row of section buttons
 * replaces this screen with another activity, and the options menu offers rating, sharing and
 * preferences. JavaScript follows the "web_perf_js" preference each time the activity is created.
 */
package com.lorvaza.web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.lorvaza.oapps.OtherAppsChooseSportActivity;
import com.lorvaza.perf.PreferencesActivity;
import com.lorvaza.puzzle.PuzzleActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;
import com.lorvaza.wp.WallpaperActivity;

public class WebViewActivity extends Activity {

	public WebView webview;
	public ProgressDialog progress;
	public ProgressBar myProgresBar;

	public Button btnNews, btnPuzzle, btnOtherapps, btnWallpaper, btnTwitter;


	/**
	 * Inflates the shared R.menu.menu resource, whose items onOptionsItemSelected dispatches.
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

		// True is returned for every item, so even an id with no case counts as handled.
		return true;
	}

	public void menuRank(){
		// Builds a market: URI from the app_package string; if no installed app handles that
		// scheme, startActivity throws ActivityNotFoundException.
		this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getResources().getString(R.string.app_package))));
	}

	public void perfencesActivity(){


		Intent intent = new Intent (this, PreferencesActivity.class);
		startActivity (intent);


	}
	public void menuShare(){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The shared text is the app name, a space, then the web store address with the package id
		// appended; the chooser is titled with app_sharewith.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.appname) + " " + "https://market.android.com/details?id=" +
				this.getResources().getString(R.string.app_package));
		startActivity(Intent.createChooser(sharingIntent,this.getResources().getString(R.string.app_sharewith)));
	}


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so this call and the next have
		// to stay ahead of it.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);

		setContentView(R.layout.web_webactivity_layout);


		btnNews = (Button) findViewById(R.id.common_btn_news);
		btnOtherapps = (Button) findViewById(R.id.common_btn_otherapps);
		btnPuzzle = (Button) findViewById(R.id.common_btn_puzzle);
		btnTwitter = (Button) findViewById(R.id.common_btn_twitter);
		btnWallpaper = (Button) findViewById(R.id.common_btn_wallpaper);
		
		

		btnNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),RSSAllItemsActivity.class));
				// finish() drops this page from the back stack, so back from the new section does
				// not return here; the other four buttons do the same.
				finish();
			}
		});

		btnOtherapps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),OtherAppsChooseSportActivity.class));
				finish();
			}
		});
		
		btnWallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),WallpaperActivity.class));
				finish();
			}
		});
		
		btnPuzzle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),PuzzleActivity.class));
				finish();
			}
		});

		btnTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(),TwitterActivity.class));
				finish();
			}
		});

		this.myProgresBar = (ProgressBar) this
				.findViewById(R.id.web_webactivity_progressBar);

		this.webview = (WebView) this
				.findViewById(R.id.web_webactivity_webview);

		this.webview.getSettings().setJavaScriptEnabled(false);
		this.webview.setWebViewClient(new HelloWebViewClient());

		//JS
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// The preference decides JavaScript, and an unset key reads as false.
		if ( prefs.getBoolean("web_perf_js", false)){
			this.webview.getSettings().setJavaScriptEnabled(true);

		}else{
			this.webview.getSettings().setJavaScriptEnabled(false);

		}


		// The starting intent must carry extras with a "link" string; if it has no extras,
		// getExtras() returns null and this line throws.
		this.webview.loadUrl(getIntent().getExtras().getString("link"));
		ProgressDialog progressDialog = new ProgressDialog(WebViewActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);

		final Activity activity = this;
		this.webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// Resetting to 0 and then adding progress leaves the bar at the current percentage
				// instead of summing values across callbacks.
				myProgresBar.setProgress(0);
				// WebView reports 0 to 100 while the window progress feature spans 0 to 10000, so
				// 45 becomes 4500, and 100 becomes 10000, which hides the bar.
				activity.setProgress(progress * 100);
				myProgresBar.incrementProgressBy(progress);
			}
		});


		//Ads
		AdView adView = (AdView) this.findViewById(R.id.web_webactivity_adView);
		AdRequest adRequest = new AdRequest();
		// TEST_EMULATOR marks requests made from the emulator as test requests.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);


	}




	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps each clicked link inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history while there is any; only at its start does the
		// default handling close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}


		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows a loading dialog, kept in the progress field, before loading the "link" address, and
	 * dismisses it in onPostExecute.
	 */
	class LoadWebView extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			progress = ProgressDialog.show(WebViewActivity.this, "",
					getResources().getString(R.string.web_loadingarticle));
		}

		protected String doInBackground(String... aurl) {

			try {
				webview.loadUrl(getIntent().getExtras().getString("link"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onProgressUpdate(String... progress) {

		}

		protected void onPostExecute(String unused) {
			progress.dismiss();

		}
	}

}
