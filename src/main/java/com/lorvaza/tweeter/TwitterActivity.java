/*
 * Shows recent tweets from a configured list of feeds in one list screen, using a background task
 * that fetches each feed enabled in preferences from the Twitter search JSON API. That task also
 * caches one avatar per feed on external storage and sorts every tweet by id, highest first. It
 * fills allTweets and zoznamFeedovZobrazenych, which the next and back buttons then filter into
 * actualTweets: page 0 holds every tweet and page n holds only the n-th enabled feed. The title
 * text is set through textViewhandler, so the background thread never touches the view itself.
 * Tapping an item opens its links, a long press shares its text, and two ad banners take turns on
 * each page change.
 */
package com.lorvaza.tweeter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.lorvaza.oapps.OtherAppsChooseSportActivity;
import com.lorvaza.perf.PreferencesActivity;
import com.lorvaza.puzzle.PuzzleActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.web.WebViewActivity;
import com.lorvaza.wp.CNST;
import com.lorvaza.wp.WallpaperActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;


public class TwitterActivity extends Activity implements OnItemClickListener, OnItemLongClickListener {
	public ListView listView;
	public UserItemAdapter userItemAdapter;
	public TextView textView;
	public Handler textViewhandler;
	public ImageButton btnRefresh, btnNext, btnBack;
	public Button btnNews, btnTwitter, btnOtherapps, btnPuzzle, btnWallpaper;

	public String tweetName;
	/**
	 * Tweets of the page now shown; each page change refills this list before a new adapter is
	 * built over it.
	 */
	public ArrayList<Tweet> actualTweets;
	/**
	 * Every fetched tweet from all enabled feeds, sorted by id with the highest first.
	 */
	public ArrayList<Tweet> allTweets;
	/**
	 * Entries of CNST.TWEETER_FEEDS_LINKS for the feeds enabled at the last fetch, in CNST order;
	 * page n shows entry n-1.
	 */
	public ArrayList<String> zoznamFeedovZobrazenych;
	/**
	 * 0 means the combined page; 1 up to zoznamFeedovZobrazenych.size() each select one feed.
	 */
	public int ACTUAL_PAGE_NUMBER;
	/**
	 * Title text that textViewhandler puts into textView, such as a feed name followed by its
	 * tweet count in brackets.
	 */
	public String ACTUAL_SOURCE_NAME;

	public String path;
	/**
	 * Folder the avatar PNGs are written to, under the external storage root held in path.
	 */
	public File cacheDir;
	
//	Admob
	public static int ACTIVE_ADD = 0; // 0-adview_Dole | 1-adVie_Hore
	public AdView adViewDole;  // 0
	public AdView adViewHore;  // 1
	/**
	 * One request object is reused for every ad load on both banners.
	 */
	public AdRequest adRequest;   
//	Admob
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	   
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}

	// Choose what to do
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Returns true for any item, including ones no case handles.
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
	
	public void menuRank(){
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getResources().getString(R.string.app_package)))); 
	}
	
	public void perfencesActivity(){
		// Edit preferences
		Intent intent = new Intent(this, PreferencesActivity.class);        	
    	startActivity(intent);
	}
	
	public void menuShare(){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the app name, a space and the store web link built from the same
		// package string as menuRank.
		intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.appname)+" "+"https://market.android.com/details?id="+getResources().getString(R.string.app_package)); 
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_sharewith)));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tweet_layout);
        
        textView = (TextView) findViewById(R.id.tweet_message);
        btnRefresh = (ImageButton) findViewById(R.id.tweet_button_refresh);
        btnNext = (ImageButton) findViewById(R.id.tweet_button_next);
        btnBack = (ImageButton) findViewById(R.id.tweet_button_back);

        // allTweets must exist before the fetch task starts, because doInBackground clears it
        // rather than creating it.
        allTweets = new ArrayList<Tweet>();
        listView = (ListView) findViewById(R.id.tweeter_ListViewId);
		listView.setOnItemClickListener(this);		
		listView.setOnItemLongClickListener(this);
		
		btnNews = (Button) findViewById(R.id.common_btn_news);
		btnOtherapps = (Button) findViewById(R.id.common_btn_otherapps);        
		btnPuzzle = (Button) findViewById(R.id.common_btn_puzzle);
		btnTwitter = (Button) findViewById(R.id.common_btn_twitter);
		btnWallpaper = (Button) findViewById(R.id.common_btn_wallpaper);
		
		btnNews.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(  getApplicationContext(), RSSAllItemsActivity.class ));				
			}
		});
		btnOtherapps.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(  getApplicationContext(), OtherAppsChooseSportActivity.class ));				
			}
		});			
		btnWallpaper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(  getApplicationContext(), WallpaperActivity.class ));				
			}
		});
		btnPuzzle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(  getApplicationContext(), PuzzleActivity.class ));				
			}
		});
		// The twitter tab is the current screen, so it is drawn pressed and its click does
		// nothing.
		btnTwitter.setBackgroundResource(R.drawable.slidebar_pressed);
		btnTwitter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		
		
        // Starts the first fetch; actualTweets, zoznamFeedovZobrazenych and the adapter stay unset
        // until its background work has run.
        new RetrieveTweets().execute();        

        // Admob
		adViewDole = (AdView) findViewById(R.id.twitter_adview_dole);
		adViewHore = (AdView) findViewById(R.id.twitter_adview_hore);
	    adRequest = new AdRequest();
 		// Marks the emulator as a test device for these ad requests.
 		adRequest.addTestDevice(AdRequest.TEST_EMULATOR); 
	 	// Only the bottom banner is loaded at start; the top one loads when SwitchAdds picks it.
	 	adViewDole.setVisibility(View.VISIBLE); 
	    adViewDole.loadAd(adRequest);	
	    // Admob

        
        path = Environment.getExternalStorageDirectory().toString();
        // Same folder that UserItemAdapter and CacheImages build from path, so avatars written
        // there are the ones the list reads.
        cacheDir = new File(path + "/"+getResources().getString(R.string.app_package)+"/cache/tweeter/" );

        
        btnRefresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each refresh runs a new task object, since an AsyncTask can be executed only
				// once.
				new RetrieveTweets().execute();
			}
		});
        btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Page numbers run from 0 to the number of enabled feeds; with three enabled
				// feeds, next works from pages 0, 1 and 2 and stops at 3.
				if(ACTUAL_PAGE_NUMBER < zoznamFeedovZobrazenych.size()){
                    SwitchAdds();// Admob
					// The page moves first, so ACTUAL_PAGE_NUMBER-1 below is the index of the new
					// page's feed.
					ACTUAL_PAGE_NUMBER++;
					actualTweets.clear();
					// A feed with no tweets keeps this label, its own name with a count of 0.
					ACTUAL_SOURCE_NAME = CNST.TWEETER_FEEDS_NAMES[Arrays.asList(CNST.TWEETER_FEEDS_LINKS).indexOf(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER-1))]+" (0)";
						// Walks the sorted allTweets, so the filtered page keeps the
						// highest-id-first order; each match rewrites the label, and the last
						// write holds the final count, e.g. five matches give the first tweet's
						// sourceName followed by (5).
						for (int a=0;a<allTweets.size();a++){
							       if(allTweets.get(a).username.equals(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER-1))){
							    	   actualTweets.add(allTweets.get(a));
							    	   ACTUAL_SOURCE_NAME = actualTweets.get(0).sourceName+" ("+String.valueOf( actualTweets.size() )+")";
							       }
						}
						// This click runs on the main thread, so the label message is handled once
						// the click handler returns.
						textViewhandler.sendEmptyMessage(1);
					
					// A new adapter over the refilled actualTweets replaces the old one.
					userItemAdapter = new UserItemAdapter(TwitterActivity.this, R.layout.tweeter_listitem, actualTweets);
					listView.removeAllViewsInLayout();
					listView.setAdapter(userItemAdapter);
				
				}
				
			}
		});
        btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page 0 is the combined page, so back does nothing there.
				if(ACTUAL_PAGE_NUMBER > 0){
                    SwitchAdds();// Admob
					actualTweets.clear();
					// From page 1 the combined page returns with every tweet and an All label
					// carrying the total count.
					if(ACTUAL_PAGE_NUMBER == 1){
						actualTweets.addAll(allTweets);
						ACTUAL_SOURCE_NAME = "All ("+String.valueOf(allTweets.size())+")"; 
						ACTUAL_PAGE_NUMBER--;
					}else{
						// The page drops first, then ACTUAL_PAGE_NUMBER-1 indexes the feed of the
						// page now shown; going back from page 3 shows the feed at index 1.
						ACTUAL_PAGE_NUMBER--;
						ACTUAL_SOURCE_NAME = CNST.TWEETER_FEEDS_NAMES[Arrays.asList(CNST.TWEETER_FEEDS_LINKS).indexOf(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER-1))]+" (0)";
						   for (int a=0;a<allTweets.size();a++){
							       if(allTweets.get(a).username.equals(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER-1))){
							    	   actualTweets.add(allTweets.get(a));
							    	   ACTUAL_SOURCE_NAME = actualTweets.get(0).sourceName+" ("+String.valueOf( actualTweets.size() )+")";
							       }
						}
					}
					textViewhandler.sendEmptyMessage(1);
					userItemAdapter = new UserItemAdapter(TwitterActivity.this, R.layout.tweeter_listitem, actualTweets);
					listView.removeAllViewsInLayout();
					listView.setAdapter(userItemAdapter);
				}
			}
		});
        
        // Created on the main thread, so messages sent from the fetch task's background thread run
        // here on the main thread; the message number is ignored.
        textViewhandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				textView.setText(ACTUAL_SOURCE_NAME);
			}
		};
    }
       
    /**
     * Array adapter that fills each row from a Tweet, reusing recycled row views.
     */
    public class UserItemAdapter extends ArrayAdapter<Tweet> {

        private ArrayList<Tweet> tweets;

        public UserItemAdapter(Context context, int textViewResourceId, ArrayList<Tweet> tweets) {
                super(context, textViewResourceId, tweets);
                this.tweets = tweets;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                // A row view is inflated only when the list has none to recycle.
                if (v == null) {
                        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = vi.inflate(R.layout.tweeter_listitem, null);
                }
                Tweet tweet = tweets.get(position);
                if (tweet != null) {

                    TextView username = (TextView) v.findViewById(R.id.tweeter_username);
                    TextView time = (TextView) v.findViewById(R.id.tweeter_time);
                    TextView message = (TextView) v.findViewById(R.id.tweeter_message);
                    ImageView image = (ImageView) v.findViewById(R.id.tweeter_avatar);
                    // Each view is checked separately, so a row layout missing one of these ids
                    // still fills the rest.
                    if (username != null) {
                          username.setText(tweet.sourceName);                            
                    }
                    if(time != null){
                          time.setText(tweet.time);
                    }
                    if(message != null){
                          message.setText(tweet.message);
                    }
                    if(image != null){
                    		// The avatar is read from the cache file named after the tweet's
                    		// username, which matches the file CacheImages writes when that
                    		// username equals the feed's CNST.TWEETER_FEEDS_LINKS entry;
                    		// decodeFile gives null for a missing file, and the image is then
                    		// cleared.
                    		Bitmap myBitmap = BitmapFactory.decodeFile(path + "/"+getResources().getString(R.string.app_package)+"/cache/tweeter/" + tweet.username+".png");
                          image.setImageBitmap( myBitmap  );                            
                    }
                }
                return v;
        }
    }

    
    
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// With zero links the tap does nothing; one link opens straight in WebViewActivity; more
    	// links show a list to pick from.
    	if(actualTweets.get(position).urls.size() == 0){
    		
    	}else if(actualTweets.get(position).urls.size() == 1){
			Intent intent = new Intent(this, WebViewActivity.class);
	    	intent.putExtra("link", actualTweets.get(position).urls.get(0));
	    	startActivity(intent);
    	}else{
			// The urls are copied into a String array of exactly their size, so the dialog lists
			// them and the chosen index maps back to a link.
			final CharSequence[] items = new String[ actualTweets.get(position).urls.size() ];
			actualTweets.get(position).urls.toArray( items );
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
					Intent intent = new Intent(TwitterActivity.this, WebViewActivity.class);
			    	intent.putExtra("link", items[item]);
			    	startActivity(intent);
			    }
			}).show();
    	}
	}
    
    @Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the app name, the store link, a dashed divider and the pressed
		// tweet's message, each on its own line.
		intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.appname)+"\n"+"https://market.android.com/details?id="+getResources().getString(R.string.app_package)+"\n--------------\n"+actualTweets.get(position).message); 
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_sharewith)));
   		// Returning true consumes the long press, so releasing it does not also open the link.
   		return true;
	}
	   
   
    /**
     * onPreExecute shows a progress dialog, doInBackground downloads and merges all enabled feeds,
     * and onPostExecute attaches the adapter built in the background and closes the dialog.
     */
    private class RetrieveTweets extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progress = null;
        /**
         * Created when the task is constructed on the main thread, so doInBackground can post feed
         * indexes here and the dialog text changes on the main thread; msg.what indexes
         * CNST.TWEETER_FEEDS_NAMES.
         */
        public Handler dialogHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				progress.setMessage(getResources().getString(R.string.tweeter_loadinggtweets)+" - "+CNST.TWEETER_FEEDS_NAMES[msg.what]);
			}
		};

        @Override
        protected Void doInBackground(Void... nothing) {
        	// check perferences
        	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
  		  // allTweets is cleared and the enabled list rebuilt, so a refresh starts from nothing.
  		  allTweets.clear();
		  zoznamFeedovZobrazenych = new ArrayList<String>();
             for (int a=0;a<CNST.TWEETER_FEEDS_LINKS.length;a++){
           	// A feed is shown unless its preference key, taken from CNST.TWEETER_FEEDS_PERF at the
           	// same index, is set to false.
           	boolean isShownFeed = settings.getBoolean(CNST.TWEETER_FEEDS_PERF[a], true);
           	ArrayList<Tweet> downloadTweetes = new ArrayList<Tweet>();
           	if (isShownFeed){
	           		dialogHandler.sendEmptyMessage(a);
	                // The feed joins the page list even when its download fails, so it still gets
	                // a page, labelled with a count of 0.
	                zoznamFeedovZobrazenych.add(CNST.TWEETER_FEEDS_LINKS[a]);
	                // The tweet count comes from the tweets_fetched_count preference as a string,
	                // 35 when unset, and goes into the query unchanged.
	                downloadTweetes = getTweets(CNST.TWEETER_FEEDS_LINKS[a],CNST.TWEETER_FEEDS_NAMES[a], settings.getString("tweets_fetched_count", "35"));
	            	if(downloadTweetes != null){
	            		allTweets.addAll(downloadTweetes);
	            		// Only the first tweet's avatar is cached, giving at most one image per
	            		// feed.
	            		if(downloadTweetes.size() > 0){ // download first image
	            		CacheImages(downloadTweetes.get(0).image_url,a);
	            		}
	            	}
           	}
           }
             // Sorting merges the feeds into one list ordered by id, highest first.
             Collections.sort(allTweets, new TweetsComparator());
			actualTweets = new ArrayList<Tweet>();
			actualTweets.addAll( allTweets );
			// Each fetch returns to the combined page.
			ACTUAL_PAGE_NUMBER = 0;
			ACTUAL_SOURCE_NAME = "All ("+String.valueOf(allTweets.size())+")";
			textViewhandler.sendEmptyMessage(1);
			// The adapter is built here but attached only in onPostExecute, which runs on the main
			// thread.
			userItemAdapter = new UserItemAdapter(TwitterActivity.this, R.layout.tweeter_listitem, actualTweets);
            return null;
        }
        
        /**
         * Stores a feed's avatar as a PNG named after its CNST.TWEETER_FEEDS_LINKS entry, skipping
         * the download when that file already exists.
         */
        private void CacheImages(String url,int feedIndex){
            
           File cachedFile = new File(path + "/"+getResources().getString(R.string.app_package)+"/cache/tweeter/" + CNST.TWEETER_FEEDS_LINKS[feedIndex] +".png");
           if(cachedFile.exists()) {
                   // already cached
           } else{

                   try{
                           Bitmap bitmap = getBitmap(url);
                           // A failed download writes no file, so the avatar is fetched again next time.
                           if(bitmap == null) return;
                           // The cache folder may be missing, for example after it was removed.
                           cacheDir.mkdirs();
                           File file = new File(cacheDir, CNST.TWEETER_FEEDS_LINKS[feedIndex] +".png");
                           OutputStream fOut = new FileOutputStream(file);
                           // PNG is lossless, so the quality argument of 85 has no effect on the
                           // output.
                           bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
                           fOut.flush();
                           fOut.close();

                           // Also adds the saved file to the device's media store images.
                           MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());                           
                   }
                   catch(FileNotFoundException e) {
                           e.printStackTrace();
                   }
                   catch(IOException e){
                           e.printStackTrace();
                   }
                   catch(Exception e){
                           e.printStackTrace();
                   }

           }
        }


        @Override
        protected void onCancelled() {
                super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
        		// Shown before the background work starts; its message is later changed per feed
        		// through dialogHandler.
        		progress = ProgressDialog.show(TwitterActivity.this, null, TwitterActivity.this.getResources().getString(R.string.tweeter_loadinggtweets) );
                super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
        		listView.setAdapter(userItemAdapter); 
                // Any failure while closing the dialog is caught and ignored.
                try {
                        progress.dismiss();
                        progress = null;
                } catch (Exception e) {
                }

                super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
        }
    }
    /**
     * Orders tweets by id, highest first: ids 9 and 7 put 9 before 7, and equal ids compare as 0;
     * comparing instead of subtracting keeps large long ids from overflowing the int result.
     */
    public class TweetsComparator implements Comparator<Tweet>{

        public int compare(Tweet t1, Tweet t2) {
                long rank1 = t1.id;
                long rank2 = t2.id;

                if(rank1 > rank2)
                        return -1;
                else if (rank1 < rank2)
                        return 1;
                else return 0;
        }

    }
   
   
    /**
     * One tweet as parsed from a search result; urls is filled from the message when the tweet is
     * built.
     */
    public class Tweet{
	    public long id;
	    public String username;
	    public String time;
	    public String message;
	    public String image_url;
	    public String sourceName;
	    public String url;
	    public ArrayList<String> urls;
	
	    public Tweet(String username, String time, String message, String image_url, String id, String sourceName){
	            this.username = username;
	            this.time = time;
	            this.message = message;
	            this.image_url = image_url;
	            // Long.valueOf throws NumberFormatException when the id text is not a number.
	            this.id = Long.valueOf(id);
	            this.urls = parseUrls(message);
	            this.sourceName = sourceName;
	    }
	    
	    public ArrayList<String> parseUrls(String input){
	        ArrayList<String> output = new ArrayList<String>();
	        Matcher m;
	        String regex = "http://[a-zA-Z0-9/.]*";
	        Pattern p = Pattern.compile(regex);
	        m = p.matcher(input);
	        while (m.find()) {
	            output.add( m.group() );                
	        }
	        return output;
	    }
    }
    
    
    
    /* ---------------------------------------------
     * Admob - methods
     ------------------------------------------------*/
 	public void SwitchAdds(){
 		// Alternates the banners: the visible one stops and hides, the other loads a new ad and
 		// shows, and ACTIVE_ADD flips so the next call swaps back.
 		if(ACTIVE_ADD == 0){ // ZOBRAZ HORE
 			adViewDole.stopLoading();
 			adViewDole.setVisibility( View.GONE);
 			 
 			adViewHore.loadAd(adRequest);	
 			adViewHore.setVisibility( View.VISIBLE);
 			ACTIVE_ADD = 1;
 		}else{ // ZOBRAZ DOLE
 			adViewHore.stopLoading();
 			adViewHore.setVisibility( View.GONE);
 			 
 			adViewDole.loadAd(adRequest);	
 			adViewDole.setVisibility( View.VISIBLE);
 			ACTIVE_ADD = 0;
 		}

 	}
    
    /**
     * Returns null when the URL is malformed, the connection fails or the data cannot be decoded,
     * since every exception is swallowed.
     */
    public Bitmap getBitmap(String bitmapUrl) 
    {
    	Bitmap bitmap = null;
    	try {
            URL url = new URL(bitmapUrl);
            InputStream in = url.openConnection().getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
    	} catch (Exception e) {}
    
      return bitmap;
    }	
    
    
    public ArrayList<Tweet> getTweets(String page, String sourceName, String numberOfTweets) {
        // The feed entry goes after from:, so the search returns tweets posted by that account, up
        // to numberOfTweets of them.
        String url = "http://search.twitter.com/search.json?callback=?&rpp="+numberOfTweets+"&q=from:" + page;
        ArrayList<Tweet> tweets = new ArrayList<Tweet>();
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String responseBody = null;
        // A network error or an HTTP error status leaves responseBody null.
        try {
        	responseBody = client.execute(get, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	JSONArray arr= null; 
        
    	try {
            // With a null body the StringReader constructor throws; the catch below handles it and
            // leaves arr null.
            StringReader stringReader = new StringReader(responseBody);
            JSONParser parser = new JSONParser();
            JSONObject jsonObj = (JSONObject) parser.parse(stringReader);
		arr = (JSONArray) jsonObj.get("results");

		} catch (Exception e) {
		  Log.v("TEST","Exception: " + e.getMessage());
		} 



    	// Null is returned only when no results array was read; a response with an empty array
    	// gives an empty list.
    	if(arr != null){ 
            for(Object o : arr) {
            JSONObject t = (JSONObject) o;
            String username = t.get("from_user").toString();
            String time = t.get("created_at").toString();
            String text = t.get("text").toString();
            String image_url = t.get("profile_image_url").toString();
            String id = t.get("id").toString();
            // sourceName is the configured feed name passed in by the caller, not a value from the
            // response.
            Tweet tweet = new Tweet(username, time, text, image_url, id, sourceName);
            tweets.add(tweet);
            }
            return tweets;
    	}
        return null;
    }
}
