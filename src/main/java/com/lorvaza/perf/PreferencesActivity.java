/*
 * Fills the settings screen from the preferences XML resource at creation; the platform base class
 * then shows each entry and saves changes on its own.
 */
package com.lorvaza.perf;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.lorvaza.soccer.es.rma.R;

/**
 * The app's settings, kept in the default shared preferences that news, Twitter and the web view
 * read.
 */
public class PreferencesActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
