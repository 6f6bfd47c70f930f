/*
 * Lists the store apps for one sport and country, and opens the store page of the app the user
 * taps. It reads two static selections made on earlier screens,
 * OtherAppsChooseSportActivity.SPORT_CHOOSEN and OtherAppsChooseCountryActivity.FLAG_CHOOSEN, to
 * pick matching icon, name and link arrays from CNST, so those screens must set them before this
 * one opens. The row index of a tap is also the index into the link array. A bottom bar of buttons
 * jumps to news, wallpaper, puzzle and Twitter, or back to sport selection.
 */
package com.lorvaza.oapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorvaza.puzzle.PuzzleActivity;
import com.lorvaza.rss.RSSAllItemsActivity;
import com.lorvaza.soccer.es.rma.R;
import com.lorvaza.tweeter.TwitterActivity;
import com.lorvaza.wp.CNST;
import com.lorvaza.wp.WallpaperActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherAppsChooseClubActivity extends Activity implements AdapterView.OnItemClickListener{
	/**
	 * Package names parallel to the icons and names shown, assigned in onCreate by the same branch
	 * that builds the list; onItemClick indexes it by row.
	 */
	public String[] androidMarketLinks;
	public ListView list;
    /**
     * Map keys that createList fills, paired in order with the view ids in to: ID goes to the row
     * image and name to the row label.
     */
    public String[] from = { "ID", "name" };
    public int[] to = { R.id.otherapps_grid_clubs_image, R.id.otherapps_grid_clubs_name };

	public static int CLUB_CHOOSEN;
	public Button btnWallpaper;
	public Button btnPuzzle;
	public Button btnNews;
	public Button btnTwitter;
	public Button btnOtherapps;
	public int[] animePics, animeNames;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherapps_layout);
		list = (ListView)findViewById(R.id.otherapps_layout_list);
		btnNews = (Button) findViewById(R.id.common_btn_news);
		btnOtherapps = (Button) findViewById(R.id.common_btn_otherapps);
		btnPuzzle = (Button) findViewById(R.id.common_btn_puzzle);
		btnTwitter = (Button) findViewById(R.id.common_btn_twitter);
		btnWallpaper = (Button) findViewById(R.id.common_btn_wallpaper);
		
		
		// **********************LISTENERS********************
		btnNews.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), RSSAllItemsActivity.class);
				OtherAppsChooseClubActivity.this.startActivity(intent);
			}
		});
		
		// Marks the other-apps tab as the current one by giving it the pressed background.
		btnOtherapps.setBackgroundResource(R.drawable.slidebar_pressed);
		btnOtherapps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Returns to the start of the other-apps chain, the sport selection.
				Intent intent = new Intent(getApplicationContext(), OtherAppsChooseSportActivity.class);
				OtherAppsChooseClubActivity.this.startActivity(intent);
			}
		});
		
		btnWallpaper.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), WallpaperActivity.class);
				OtherAppsChooseClubActivity.this.startActivity(intent);
				
			}
		});
		
		
		btnPuzzle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), PuzzleActivity.class);
				OtherAppsChooseClubActivity.this.startActivity(intent);
				
			}
		});
		
		
		btnTwitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), TwitterActivity.class);
				OtherAppsChooseClubActivity.this.startActivity(intent);
				
			
			}
		});
		// **********************LISTENERS********************
		if (OtherAppsChooseSportActivity.SPORT_CHOOSEN == 0) {
			if (OtherAppsChooseCountryActivity.FLAG_CHOOSEN == 0) {
				createList(CNST.DE_FTBL_ICONS,CNST.DE_FTBL_NAMES);
				this.androidMarketLinks = CNST.DE_FTBL_LINKS;
	         }
			if (OtherAppsChooseCountryActivity.FLAG_CHOOSEN == 1) {
				createList(CNST.ES_FTBL_ICONS,CNST.ES_FTBL_NAMES);
				this.androidMarketLinks = CNST.ES_FTBL_LINKS;
	         }
			if (OtherAppsChooseCountryActivity.FLAG_CHOOSEN == 2) {
				createList(CNST.FR_FTBL_ICONS,CNST.FR_FTBL_NAMES);
				this.androidMarketLinks = CNST.FR_FTBL_LINKS;
	         }
			if (OtherAppsChooseCountryActivity.FLAG_CHOOSEN == 3) {
				createList(CNST.GB_FTBL_ICONS,CNST.GB_NAMES);
				this.androidMarketLinks = CNST.GB_FTBL_LINKS;
	         }
			if (OtherAppsChooseCountryActivity.FLAG_CHOOSEN == 4) {
				createList(CNST.IT_FTBL_ICONS,CNST.IT_FTBL_NAMES);
				this.androidMarketLinks = CNST.IT_FTBL_LINKS;
	         }
			if (OtherAppsChooseCountryActivity.FLAG_CHOOSEN == 5) {
				createList(CNST.NL_FTBL_ICONS,CNST.NL_FTBL_NAMES);
				this.androidMarketLinks = CNST.NL_FTBL_LINKS;
	         }
			if (OtherAppsChooseCountryActivity.FLAG_CHOOSEN == 6) {
				createList(CNST.PO_FTBL_ICONS,CNST.PO_FTBL_NAMES);
				this.androidMarketLinks = CNST.PO_FTBL_LINKS;
	         }
		}
		
		
		// Sports 1 and 2 each have a single list, which is used only when the country index is 0.
		if ((OtherAppsChooseSportActivity.SPORT_CHOOSEN == 1)&&
             (OtherAppsChooseCountryActivity.FLAG_CHOOSEN == 0)) {
			createList(CNST.HOK_NHL_ICONS,CNST.HOK_NHL_NAMES);
			this.androidMarketLinks = CNST.HOK_NHL_LINKS;
	       
	    }
		
		if ((OtherAppsChooseSportActivity.SPORT_CHOOSEN == 2)&&
	           (OtherAppsChooseCountryActivity.FLAG_CHOOSEN == 0)) {
			createList(CNST.BSK_NBA_ICONS,CNST.BSK_NBA_NAMES);
			this.androidMarketLinks = CNST.BSK_NBA_LINKS;
	       
	    }
		
		
		
		
		
		list.setOnItemClickListener(this);
	}
	
	/**
	 * Builds one map per icon and stores the drawable id as a string under ID; SimpleAdapter
	 * parses that string back into a resource id for the image view. The loop runs over picsIDS,
	 * so names needs at least as many entries.
	 */
	public void createList(int[] picsIDS, String[] names) {
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < picsIDS.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("ID", String.valueOf(picsIDS[i]));
			hm.put("name", names[i]);
			aList.add(hm);
		}
		SimpleAdapter adapter = new SimpleAdapter(OtherAppsChooseClubActivity.this, aList, R.layout.otherapps_grid_clubs, from, to);
		list.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(Intent.ACTION_VIEW, 
				Uri.parse("market://details?id="+ this.androidMarketLinks[position])));
	}
	

}
