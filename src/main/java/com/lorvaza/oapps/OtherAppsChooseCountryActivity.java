/*
 * Shows the countries available for the sport chosen on the previous screen and records the tapped
 * row for the next screen. It reads OtherAppsChooseSportActivity.SPORT_CHOOSEN to pick a flag and
 * name list from CNST. On a tap it stores the row index in the static FLAG_CHOOSEN before starting
 * OtherAppsChooseClubActivity, which reads that value. It has the same bottom button bar as the
 * club screen.
 */
package com.lorvaza.oapps;

import android.app.Activity;
import android.content.Intent;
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

public class OtherAppsChooseCountryActivity extends Activity implements AdapterView.OnItemClickListener{
	public ListView list;
	/**
	 * Row index of the last tapped country, kept static so the club screen can read it without
	 * intent extras; it keeps its value between visits and across instances.
	 */
	public static int FLAG_CHOOSEN;
	public Button btnWallpaper, btnPuzzle, btnNews, btnTwitter, btnOtherapps;
	public int[] animePics, animeNames;
	public String[] from = { "ID", "name" };
	/**
	 * View ids of the flag row layout, filled in order from the ID and name keys.
	 */
	public int[] to = { R.id.otherapps_grid_flags_image, R.id.otherapps_grid_flags_name };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherapps_layout);
		list = (ListView) findViewById(R.id.otherapps_layout_list);
		
		btnNews = (Button) findViewById(R.id.common_btn_news);
		btnOtherapps = (Button) findViewById(R.id.common_btn_otherapps);
		btnPuzzle = (Button) findViewById(R.id.common_btn_puzzle);
		btnTwitter = (Button) findViewById(R.id.common_btn_twitter);
		btnWallpaper = (Button) findViewById(R.id.common_btn_wallpaper);

		// **********************LISTENERS********************
		btnNews.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), RSSAllItemsActivity.class);
				OtherAppsChooseCountryActivity.this.startActivity(intent);
			}
		});
		
		// Highlights the other-apps tab as the current section.
		btnOtherapps.setBackgroundResource(R.drawable.slidebar_pressed);
		btnOtherapps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), OtherAppsChooseSportActivity.class);
				OtherAppsChooseCountryActivity.this.startActivity(intent);
			}
		});

		btnWallpaper.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), WallpaperActivity.class);	
				OtherAppsChooseCountryActivity.this.startActivity(intent);				
			}
		});
		

		btnPuzzle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), PuzzleActivity.class);
				OtherAppsChooseCountryActivity.this.startActivity(intent);
				
			}
		});
		

		btnTwitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), TwitterActivity.class);
				OtherAppsChooseCountryActivity.this.startActivity(intent);
								
			}
		});
		// **********************LISTENERS********************
		
		if (OtherAppsChooseSportActivity.SPORT_CHOOSEN == 0) {
            createList(CNST.FTBL_CNTRY_ICONS,CNST.FTBL_CNTRY_NAMES);
		}
		
		if (OtherAppsChooseSportActivity.SPORT_CHOOSEN == 1) {
			createList(CNST.HOK_CNTRY_ICONS,CNST.HOK_CNTRY_NAMES);
		}
		if (OtherAppsChooseSportActivity.SPORT_CHOOSEN == 2) {
			createList(CNST.BSKT_CNTRY_ICONS,CNST.BSKT_CNTRY_NAMES);
		}
		if (OtherAppsChooseSportActivity.SPORT_CHOOSEN == 3) {
			createList(CNST.BSBL_CNTRY_ICONS,CNST.BSBL_CNTRY_NAMES);
		}
		
		list.setOnItemClickListener(this);
	}
	
	/**
	 * Builds rows the same way the club screen does, but binds them to the flag row layout; the
	 * drawable id is stored as a string, which SimpleAdapter turns back into an image resource.
	 */
	public void createList(int[] picsIDS, String[] names) {
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < picsIDS.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("ID", String.valueOf(picsIDS[i]));
			hm.put("name", names[i]);
			aList.add(hm);
		}
		SimpleAdapter adapter = new SimpleAdapter(OtherAppsChooseCountryActivity.this, aList, 
				R.layout.otherapps_grid_flags, from, to);
		list.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Set before the club screen starts, because its onCreate reads this value; for example,
		// tapping the third row stores 2.
		FLAG_CHOOSEN = position;
		Intent intent = new Intent(this, OtherAppsChooseClubActivity.class);
		startActivity(intent);
		
	}
	
	

}
