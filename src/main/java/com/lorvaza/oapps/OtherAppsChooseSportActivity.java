/*
 * Shows a list of sports and a bar of buttons that open the news, other-apps, wallpaper, puzzle
 * and Twitter screens. Each row is an icon and a name taken from the parallel CNST.SPORT_ICONS and
 * CNST.SPORT_NAMES arrays. Tapping a row stores its position in the static SPORT_CHOOSEN and then
 * opens OtherAppsChooseCountryActivity. onCreate must assign list before calling createList,
 * because createList attaches the adapter to it.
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

public class OtherAppsChooseSportActivity extends Activity implements
		AdapterView.OnItemClickListener {
	
	public ListView list;
	
	/**
	 * Position of the last tapped sport row. It is static, so it outlives this instance. It
	 * matches an index into the CNST sport arrays because createList adds rows in array order.
	 */
	public static int SPORT_CHOOSEN = 0;
	
	public Button btnNews, btnOtherapps, btnWallpaper, btnPuzzle, btnTwitter;

	/**
	 * Keys of each row map, paired by index with the view ids in to: "ID" fills the image view and
	 * "name" fills the text view.
	 */
	public String[] from = { "ID", "name" };
	public int[] to = { R.id.otherapps_grid_clubs_image,
			R.id.otherapps_grid_clubs_name };
	public int[] animePics;
	public int[] animeNames;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherapps_layout);
		list = (ListView) findViewById(R.id.otherapps_layout_list);
		this.createList();
		list.setOnItemClickListener(this);
		
		btnNews = (Button) findViewById(R.id.common_btn_news);
		btnOtherapps = (Button) findViewById(R.id.common_btn_otherapps);
		btnPuzzle = (Button) findViewById(R.id.common_btn_puzzle);
		btnTwitter = (Button) findViewById(R.id.common_btn_twitter);
		btnWallpaper= (Button) findViewById(R.id.common_btn_wallpaper);
		
		btnNews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), RSSAllItemsActivity.class));
			}
		});
		// Marks this screen's own button as the pressed tab. Tapping it still starts a new
		// instance of this activity.
		btnOtherapps.setBackgroundResource(R.drawable.slidebar_pressed);
		btnOtherapps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), OtherAppsChooseSportActivity.class));
			}
		});
		
		btnWallpaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), WallpaperActivity.class));
			}
		});
		
		btnPuzzle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), PuzzleActivity.class));
			}
		});
		
		btnTwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), TwitterActivity.class));
			}
		});
	}

	public void createList() {
		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < CNST.SPORT_ICONS.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			// The drawable id is stored as text, because SimpleAdapter parses a String bound to an
			// ImageView as a resource id. SPORT_NAMES needs at least as many entries as
			// SPORT_ICONS, or the next line throws an index error.
			map.put("ID", String.valueOf(CNST.SPORT_ICONS[i]));
			map.put("name", CNST.SPORT_NAMES[i]);
			fillMaps.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps,
				R.layout.otherapps_grid_clubs, from, to);
		list.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		// Tapping the third row, for example, stores 2 here before the country screen starts.
		SPORT_CHOOSEN = position;
		Intent intent = new Intent(this, OtherAppsChooseCountryActivity.class);
		this.startActivity(intent);
	}
}
