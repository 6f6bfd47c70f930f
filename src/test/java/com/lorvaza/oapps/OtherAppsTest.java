/*
 * Walks the other-apps chooser, sport then country or league then club, through list clicks,
 * opening each started intent as the next screen. Two tests check the store page that a club
 * opens, one checks that baseball's league has no clubs, and one checks that every club list pairs
 * icon, name and link row by row.
 */
package com.lorvaza.oapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lorvaza.soccer.es.rma.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

	/** Opens the activity that the previous one started, as the system would. */
	private static Activity follow(Activity from) {
		// Robolectric records the intent instead of starting it; when nothing was started this is
		// null and the next line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			// Built with the recorded intent, so whatever it carries reaches the new screen as a
			// real start would deliver it.
			return Robolectric.buildActivity(type, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static ListView list(Activity activity) {
		// All three chooser screens share this list id.
		return (ListView) activity.findViewById(R.id.otherapps_layout_list);
	}

	private static String tap(int sport, int country, int club) {
		Activity activity = Robolectric.buildActivity(OtherAppsChooseSportActivity.class).setup().get();
		list(activity).performItemClick(null, sport, sport);
		activity = follow(activity);
		list(activity).performItemClick(null, country, country);
		activity = follow(activity);
		list(activity).performItemClick(null, club, club);
		// The club tap starts the store page; its data string is the URI built from the package
		// id.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void footballSpainClubOpensItsStorePage() {
		// Football, country 1 (the ES arrays), club 3.
		assertEquals("market://details?id=com.lorvaza.soccer.es.rma", tap(0, 1, 3));
	}

	@Test
	public void hockeyNhlTeamOpensItsStorePage() {
		// Hockey, its only league, team 2.
		assertEquals("market://details?id=com.lorvaza.hockey.nhl.bos", tap(1, 0, 2));
	}

	@Test
	public void baseballShowsItsLeagueThenNoClubs() {
		Activity sports = Robolectric.buildActivity(OtherAppsChooseSportActivity.class).setup().get();
		// On the chooser screens the top bar's other-apps button carries its pressed background.
		assertEquals(R.drawable.slidebar_pressed,
				shadowOf(sports.findViewById(R.id.common_btn_otherapps).getBackground()).getCreatedFromResId());
		list(sports).performItemClick(null, 3, 3);
		Activity leagues = follow(sports);
		assertEquals(1, list(leagues).getAdapter().getCount());
		list(leagues).performItemClick(null, 0, 0);
		// The one league leads to a club list with no rows.
		assertEquals(0, list(follow(leagues)).getCount());
	}

	/** Every club list's rows: the icon, the name and the store link of the same club. */
	@Test
	public void clubListsLineUpWithTheirLinks() {
		int[][] choices = { { 0, 0 }, { 0, 1 }, { 0, 2 }, { 0, 3 }, { 0, 4 }, { 0, 5 }, { 0, 6 }, { 1, 0 }, { 2, 0 } };
		for (int[] choice : choices) {
			// The club screen reads the chosen sport and country from these static fields, so
			// setting them directly skips the first two screens.
			OtherAppsChooseSportActivity.SPORT_CHOOSEN = choice[0];
			OtherAppsChooseCountryActivity.FLAG_CHOOSEN = choice[1];
			OtherAppsChooseClubActivity clubs = Robolectric.buildActivity(OtherAppsChooseClubActivity.class).setup().get();
			assertEquals(clubs.androidMarketLinks.length, list(clubs).getAdapter().getCount());
			for (int i = 0; i < clubs.androidMarketLinks.length; i++) {
				@SuppressWarnings("unchecked")
				Map<String, String> row = (Map<String, String>) list(clubs).getAdapter().getItem(i);
				// Rows keep the icon's id as text under ID; the entry name turns it back into a
				// name such as de_s04.
				String icon = clubs.getResources().getResourceEntryName(Integer.parseInt(row.get("ID")));
				// de_s04 gives s04 and nhl_colu gives colu, which is then matched against the
				// link's end.
				String club = icon.substring(icon.lastIndexOf('_') + 1);
				assertTrue(icon + " " + clubs.androidMarketLinks[i], clubs.androidMarketLinks[i].endsWith("." + club));
				assertTrue(row.get("name").length() > 0);
			}
		}
	}
}
