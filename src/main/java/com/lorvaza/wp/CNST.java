/*
 * Only data: resource ids, labels, feed settings and package ids, grouped for the image screens,
 * news, Twitter and a three-step chooser of other apps that goes sport, then country or league,
 * then club. The tests tie the steps together: sport index 0 leads to the football countries,
 * football country index 1 leads to the ES club arrays, and club index 3 there ends on the package
 * id ending es.rma.
 */
package com.lorvaza.wp;

import com.lorvaza.soccer.es.rma.R;

/**
 * The app's constant lists. Arrays that share a prefix are read by the same index and must keep
 * the same length and order.
 */
public class CNST {

	// Wallpapers and puzzle images, p1 to p70, and their thumbnails in the same order
	public static final int[] IMAGESFULL = {
			R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6,
			R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10, R.drawable.p11,
			R.drawable.p12, R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16,
			R.drawable.p17, R.drawable.p18, R.drawable.p19, R.drawable.p20, R.drawable.p21,
			R.drawable.p22, R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26,
			R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30, R.drawable.p31,
			R.drawable.p32, R.drawable.p33, R.drawable.p34, R.drawable.p35, R.drawable.p36,
			R.drawable.p37, R.drawable.p38, R.drawable.p39, R.drawable.p40, R.drawable.p41,
			R.drawable.p42, R.drawable.p43, R.drawable.p44, R.drawable.p45, R.drawable.p46,
			R.drawable.p47, R.drawable.p48, R.drawable.p49, R.drawable.p50, R.drawable.p51,
			R.drawable.p52, R.drawable.p53, R.drawable.p54, R.drawable.p55, R.drawable.p56,
			R.drawable.p57, R.drawable.p58, R.drawable.p59, R.drawable.p60, R.drawable.p61,
			R.drawable.p62, R.drawable.p63, R.drawable.p64, R.drawable.p65, R.drawable.p66,
			R.drawable.p67, R.drawable.p68, R.drawable.p69, R.drawable.p70 };
	/**
	 * 70 entries, pp1 to pp70, as in IMAGESFULL; the puzzle tests expect labels of the form Level
	 * n/70, and an entry added to one array only would shift every later thumbnail off its image.
	 */
	public static final int[] IMAGESTHUMBS = {
			R.drawable.pp1, R.drawable.pp2, R.drawable.pp3, R.drawable.pp4, R.drawable.pp5,
			R.drawable.pp6, R.drawable.pp7, R.drawable.pp8, R.drawable.pp9, R.drawable.pp10,
			R.drawable.pp11, R.drawable.pp12, R.drawable.pp13, R.drawable.pp14, R.drawable.pp15,
			R.drawable.pp16, R.drawable.pp17, R.drawable.pp18, R.drawable.pp19, R.drawable.pp20,
			R.drawable.pp21, R.drawable.pp22, R.drawable.pp23, R.drawable.pp24, R.drawable.pp25,
			R.drawable.pp26, R.drawable.pp27, R.drawable.pp28, R.drawable.pp29, R.drawable.pp30,
			R.drawable.pp31, R.drawable.pp32, R.drawable.pp33, R.drawable.pp34, R.drawable.pp35,
			R.drawable.pp36, R.drawable.pp37, R.drawable.pp38, R.drawable.pp39, R.drawable.pp40,
			R.drawable.pp41, R.drawable.pp42, R.drawable.pp43, R.drawable.pp44, R.drawable.pp45,
			R.drawable.pp46, R.drawable.pp47, R.drawable.pp48, R.drawable.pp49, R.drawable.pp50,
			R.drawable.pp51, R.drawable.pp52, R.drawable.pp53, R.drawable.pp54, R.drawable.pp55,
			R.drawable.pp56, R.drawable.pp57, R.drawable.pp58, R.drawable.pp59, R.drawable.pp60,
			R.drawable.pp61, R.drawable.pp62, R.drawable.pp63, R.drawable.pp64, R.drawable.pp65,
			R.drawable.pp66, R.drawable.pp67, R.drawable.pp68, R.drawable.pp69, R.drawable.pp70 };

	// News feeds: name, address, the encoding the feed is sent in and its preference key
	public static final String[] RSS_FEEDS_NAMES = { "Club news EN", "Club news DE", "Club news ES",
			"Club news IT", "Club news FR", "Club news AR", "Club news JA", "Club news KO" };
	/**
	 * Eight feed addresses, index for index with RSS_FEEDS_NAMES: entry 0 is the EN feed, entry 7
	 * the KO feed.
	 */
	public static final String[] RSS_FEEDS_LINKS = { "http://rss.clubnews.example/en.xml",
			"http://rss.clubnews.example/de.xml", "http://rss.clubnews.example/es.xml",
			"http://rss.clubnews.example/it.xml", "http://rss.clubnews.example/fr.xml",
			"http://rss.clubnews.example/ar.xml", "http://rss.clubnews.example/ja.xml",
			"http://rss.clubnews.example/ko.xml" };
	/**
	 * One charset name per feed, e.g. entry 5, windows-1256, goes with the AR feed and entry 6,
	 * Shift_JIS, with the JA feed.
	 */
	public static final String[] RSS_FEEDS_ENCODING = { "UTF-8", "ISO-8859-1", "ISO-8859-1", "UTF-8",
			"ISO-8859-1", "windows-1256", "Shift_JIS", "EUC-KR" };
	/**
	 * Checkbox keys in the preferences XML; the preference test finds rss_perf_german there
	 * checked by default, and after unchecking it the news pages go from the EN feed straight to
	 * the ES feed.
	 */
	public static final String[] RSS_FEEDS_PERF = { "rss_perf_english", "rss_perf_german",
			"rss_perf_spanish", "rss_perf_italian", "rss_perf_french", "rss_perf_arabic",
			"rss_perf_japanese", "rss_perf_korean" };

	// Twitter accounts: the name searched with from: (and of the avatar file), the name shown and
	// the preference key
	public static final String[] TWEETER_FEEDS_LINKS = { "madridfans_en", "madridfans_es", "clubtv_news" };
	/**
	 * Shown in the Twitter page labels as name and count, e.g. Club TV (2) in the preference test.
	 */
	public static final String[] TWEETER_FEEDS_NAMES = { "Madrid Fans EN", "Madrid Fans ES", "Club TV" };
	/**
	 * Checkbox keys as well: after the preference test unchecks tweet_perf_fans_es, Club TV is the
	 * second page after All.
	 */
	public static final String[] TWEETER_FEEDS_PERF = { "tweet_perf_fans_en", "tweet_perf_fans_es",
			"tweet_perf_clubtv" };

	// Other apps: sports, then the countries or leagues of each sport
	public static final int[] SPORT_ICONS = { R.drawable.icon_ftbl, R.drawable.icon_hockey,
			R.drawable.icon_basketbal, R.drawable.icon_baseball };
	/**
	 * Four sports, index for index with SPORT_ICONS; the chooser tests use 0 for football, 1 for
	 * hockey, 2 for basketball and 3 for baseball.
	 */
	public static final String[] SPORT_NAMES = { "Football", "Hockey", "Basketball", "Baseball" };

	/**
	 * Seven flags; their order also picks the club group, since country 1 leads to the ES arrays
	 * in the chooser test.
	 */
	public static final int[] FTBL_CNTRY_ICONS = { R.drawable.flg_de, R.drawable.flg_es, R.drawable.flg_fr,
			R.drawable.flg_gb, R.drawable.flg_it, R.drawable.flg_nl, R.drawable.flg_po };
	/**
	 * Seven labels in the same order as the flags, Germany first and Portugal last.
	 */
	public static final String[] FTBL_CNTRY_NAMES = { "Germany", "Spain", "France", "England", "Italy",
			"Netherlands", "Portugal" };
	/**
	 * Hockey, basketball and baseball each list one league, so index 0 is the only choice; for
	 * hockey it leads to the HOK_NHL arrays.
	 */
	public static final int[] HOK_CNTRY_ICONS = { R.drawable.icon_nhl };
	public static final String[] HOK_CNTRY_NAMES = { "NHL" };
	public static final int[] BSKT_CNTRY_ICONS = { R.drawable.icon_nba };
	public static final String[] BSKT_CNTRY_NAMES = { "NBA" };
	/**
	 * The baseball test shows one row here and an empty club list after it; no club arrays for
	 * this league appear in this class.
	 */
	public static final int[] BSBL_CNTRY_ICONS = { R.drawable.icon_mlb };
	public static final String[] BSBL_CNTRY_NAMES = { "MLB" };

	// Clubs: icon, name and the store package id of the club's app
	// Football clubs, DE
	public static final int[] DE_FTBL_ICONS = {
			R.drawable.de_bd, R.drawable.de_bl, R.drawable.de_bm, R.drawable.de_ham, R.drawable.de_han,
			R.drawable.de_kl, R.drawable.de_ko, R.drawable.de_nrm, R.drawable.de_s04,
			R.drawable.de_stg, R.drawable.de_wb };
	/**
	 * Eleven names, in the order of the DE icons and links: index 8 is the club whose icon is
	 * de_s04 and whose link ends .s04.
	 */
	public static final String[] DE_FTBL_NAMES = {
			"Borussia Dortmund", "Bayer Leverkusen", "Bayern München", "Hamburger SV", "Hannover 96",
			"1. FC Kaiserslautern", "1. FC Köln", "1. FC Nürnberg", "Schalke 04", "VfB Stuttgart",
			"Werder Bremen" };
	/**
	 * The club list test needs each link to end with a dot plus the part of its icon's name after
	 * the last underscore, so icon de_bd pairs with the link ending .de.bd.
	 */
	public static final String[] DE_FTBL_LINKS = {
			"com.lorvaza.soccer.de.bd", "com.lorvaza.soccer.de.bl", "com.lorvaza.soccer.de.bm",
			"com.lorvaza.soccer.de.ham", "com.lorvaza.soccer.de.han", "com.lorvaza.soccer.de.kl",
			"com.lorvaza.soccer.de.ko", "com.lorvaza.soccer.de.nrm", "com.lorvaza.soccer.de.s04",
			"com.lorvaza.soccer.de.stg", "com.lorvaza.soccer.de.wb" };

	// Football clubs, ES
	public static final int[] ES_FTBL_ICONS = {
			R.drawable.es_atm, R.drawable.es_ba, R.drawable.es_esp, R.drawable.es_rma,
			R.drawable.es_sev, R.drawable.es_val, R.drawable.es_vil };
	/**
	 * Seven entries, matching ES_FTBL_ICONS and ES_FTBL_LINKS position by position.
	 */
	public static final String[] ES_FTBL_NAMES = {
			"Atlético Madrid", "FC Barcelona", "RCD Espanyol", "Real Madrid", "Sevilla FC",
			"Valencia CF", "Villarreal CF" };
	/**
	 * Index 3 is also the app's own package, the one R is generated for and whose store page the
	 * rank menu item opens.
	 */
	public static final String[] ES_FTBL_LINKS = {
			"com.lorvaza.soccer.es.atm", "com.lorvaza.soccer.es.ba", "com.lorvaza.soccer.es.esp",
			"com.lorvaza.soccer.es.rma", "com.lorvaza.soccer.es.sev", "com.lorvaza.soccer.es.val",
			"com.lorvaza.soccer.es.vil" };

	// Football clubs, FR
	public static final int[] FR_FTBL_ICONS = {
			R.drawable.fr_mar };
	/**
	 * A single club, so the FR icons, names and links each hold one entry at index 0.
	 */
	public static final String[] FR_FTBL_NAMES = {
			"Olympique de Marseille" };
	public static final String[] FR_FTBL_LINKS = {
			"com.lorvaza.soccer.fr.mar" };

	// Football clubs, GB
	public static final int[] GB_FTBL_ICONS = {
			R.drawable.gb_ars, R.drawable.gb_che, R.drawable.gb_liv, R.drawable.gb_man,
			R.drawable.gb_tot, R.drawable.gb_wha };
	/**
	 * Six names, position for position with GB_FTBL_ICONS, from gb_ars to gb_wha.
	 */
	public static final String[] GB_NAMES = {
			"Arsenal", "Chelsea", "Liverpool", "Manchester United", "Tottenham Hotspur",
			"West Ham United" };
	/**
	 * Six package ids; under the suffix rule, icon gb_man pairs with the link ending .man.
	 */
	public static final String[] GB_FTBL_LINKS = {
			"com.lorvaza.soccer.gb.ars", "com.lorvaza.soccer.gb.che", "com.lorvaza.soccer.gb.liv",
			"com.lorvaza.soccer.gb.man", "com.lorvaza.soccer.gb.tot", "com.lorvaza.soccer.gb.wha" };

	// Football clubs, IT
	public static final int[] IT_FTBL_ICONS = {
			R.drawable.it_ac, R.drawable.it_asr, R.drawable.it_bol, R.drawable.it_cag,
			R.drawable.it_fio, R.drawable.it_gen, R.drawable.it_im, R.drawable.it_juv,
			R.drawable.it_laz, R.drawable.it_nap, R.drawable.it_pal, R.drawable.it_udi };
	/**
	 * Twelve names, the largest football group; icons it_ac to it_udi sit in the same order.
	 */
	public static final String[] IT_FTBL_NAMES = {
			"AC Milan", "AS Roma", "Bologna", "Cagliari", "Fiorentina", "Genoa", "Inter Milan",
			"Juventus", "Lazio", "Napoli", "Palermo", "Udinese" };
	/**
	 * Twelve links; index 7 ends .juv to match icon it_juv.
	 */
	public static final String[] IT_FTBL_LINKS = {
			"com.lorvaza.soccer.it.ac", "com.lorvaza.soccer.it.asr", "com.lorvaza.soccer.it.bol",
			"com.lorvaza.soccer.it.cag", "com.lorvaza.soccer.it.fio", "com.lorvaza.soccer.it.gen",
			"com.lorvaza.soccer.it.im", "com.lorvaza.soccer.it.juv", "com.lorvaza.soccer.it.laz",
			"com.lorvaza.soccer.it.nap", "com.lorvaza.soccer.it.pal", "com.lorvaza.soccer.it.udi" };

	// Football clubs, NL
	public static final int[] NL_FTBL_ICONS = {
			R.drawable.nl_aja, R.drawable.nl_fey, R.drawable.nl_psv };
	/**
	 * Three clubs each for NL, as for PO below.
	 */
	public static final String[] NL_FTBL_NAMES = {
			"Ajax", "Feyenoord", "PSV Eindhoven" };
	public static final String[] NL_FTBL_LINKS = {
			"com.lorvaza.soccer.nl.aja", "com.lorvaza.soccer.nl.fey", "com.lorvaza.soccer.nl.psv" };

	// Football clubs, PO
	public static final int[] PO_FTBL_ICONS = {
			R.drawable.po_ben, R.drawable.po_fcp, R.drawable.po_spo };
	public static final String[] PO_FTBL_NAMES = {
			"Benfica", "FC Porto", "Sporting CP" };
	/**
	 * Icon po_fcp pairs with the link ending .fcp, the rule the club list test checks for every
	 * group.
	 */
	public static final String[] PO_FTBL_LINKS = {
			"com.lorvaza.soccer.po.ben", "com.lorvaza.soccer.po.fcp", "com.lorvaza.soccer.po.spo" };

	// Hockey, NHL
	public static final int[] HOK_NHL_ICONS = {
			R.drawable.nhl_ana, R.drawable.nhl_atl, R.drawable.nhl_bos, R.drawable.nhl_buf,
			R.drawable.nhl_cal, R.drawable.nhl_car, R.drawable.nhl_chi, R.drawable.nhl_col,
			R.drawable.nhl_colu, R.drawable.nhl_dal, R.drawable.nhl_det, R.drawable.nhl_edm,
			R.drawable.nhl_flo, R.drawable.nhl_los, R.drawable.nhl_min, R.drawable.nhl_mon,
			R.drawable.nhl_nas, R.drawable.nhl_nje, R.drawable.nhl_nyi, R.drawable.nhl_nyr,
			R.drawable.nhl_ota, R.drawable.nhl_phi, R.drawable.nhl_pit, R.drawable.nhl_san,
			R.drawable.nhl_stl, R.drawable.nhl_tam, R.drawable.nhl_tor, R.drawable.nhl_van,
			R.drawable.nhl_was };
	/**
	 * 29 teams, in the order of HOK_NHL_ICONS; nhl_col and nhl_colu are separate entries, and the
	 * suffix rule keeps them apart because a link ending .colu does not end with .col.
	 */
	public static final String[] HOK_NHL_NAMES = {
			"Anaheim Ducks", "Atlanta Thrashers", "Boston Bruins", "Buffalo Sabres", "Calgary Flames",
			"Carolina Hurricanes", "Chicago Blackhawks", "Colorado Avalanche", "Columbus Blue Jackets",
			"Dallas Stars", "Detroit Red Wings", "Edmonton Oilers", "Florida Panthers",
			"Los Angeles Kings", "Minnesota Wild", "Montreal Canadiens", "Nashville Predators",
			"New Jersey Devils", "New York Islanders", "New York Rangers", "Ottawa Senators",
			"Philadelphia Flyers", "Pittsburgh Penguins", "San Jose Sharks", "St. Louis Blues",
			"Tampa Bay Lightning", "Toronto Maple Leafs", "Vancouver Canucks", "Washington Capitals" };
	/**
	 * Index 2 ends .bos, the link the hockey test expects for sport 1, league 0, team 2.
	 */
	public static final String[] HOK_NHL_LINKS = {
			"com.lorvaza.hockey.nhl.ana", "com.lorvaza.hockey.nhl.atl", "com.lorvaza.hockey.nhl.bos",
			"com.lorvaza.hockey.nhl.buf", "com.lorvaza.hockey.nhl.cal", "com.lorvaza.hockey.nhl.car",
			"com.lorvaza.hockey.nhl.chi", "com.lorvaza.hockey.nhl.col", "com.lorvaza.hockey.nhl.colu",
			"com.lorvaza.hockey.nhl.dal", "com.lorvaza.hockey.nhl.det", "com.lorvaza.hockey.nhl.edm",
			"com.lorvaza.hockey.nhl.flo", "com.lorvaza.hockey.nhl.los", "com.lorvaza.hockey.nhl.min",
			"com.lorvaza.hockey.nhl.mon", "com.lorvaza.hockey.nhl.nas", "com.lorvaza.hockey.nhl.nje",
			"com.lorvaza.hockey.nhl.nyi", "com.lorvaza.hockey.nhl.nyr", "com.lorvaza.hockey.nhl.ota",
			"com.lorvaza.hockey.nhl.phi", "com.lorvaza.hockey.nhl.pit", "com.lorvaza.hockey.nhl.san",
			"com.lorvaza.hockey.nhl.stl", "com.lorvaza.hockey.nhl.tam", "com.lorvaza.hockey.nhl.tor",
			"com.lorvaza.hockey.nhl.van", "com.lorvaza.hockey.nhl.was" };

	// Basketball, NBA
	public static final int[] BSK_NBA_ICONS = {
			R.drawable.bsk_nba_bos, R.drawable.bsk_nba_dal, R.drawable.bsk_nba_hou,
			R.drawable.bsk_nba_mem, R.drawable.bsk_nba_nje, R.drawable.bsk_nba_nor,
			R.drawable.bsk_nba_nyk, R.drawable.bsk_nba_phi, R.drawable.bsk_nba_san,
			R.drawable.bsk_nba_tor };
	/**
	 * Ten teams, with the NBA icons and links in the same order; the club list test covers this
	 * group as sport 2, league 0.
	 */
	public static final String[] BSK_NBA_NAMES = {
			"Boston Celtics", "Dallas Mavericks", "Houston Rockets", "Memphis Grizzlies",
			"New Jersey Nets", "New Orleans Hornets", "New York Knicks", "Philadelphia 76ers",
			"San Antonio Spurs", "Toronto Raptors" };
	/**
	 * Links use a basketball.nba prefix and icons a bsk_nba_ prefix; only the part after the icon
	 * name's last underscore must match the link's last segment.
	 */
	public static final String[] BSK_NBA_LINKS = {
			"com.lorvaza.basketball.nba.bos", "com.lorvaza.basketball.nba.dal",
			"com.lorvaza.basketball.nba.hou", "com.lorvaza.basketball.nba.mem",
			"com.lorvaza.basketball.nba.nje", "com.lorvaza.basketball.nba.nor",
			"com.lorvaza.basketball.nba.nyk", "com.lorvaza.basketball.nba.phi",
			"com.lorvaza.basketball.nba.san", "com.lorvaza.basketball.nba.tor" };
}
