/*
 * Holds the app-wide settings as compile-time constants: app names, remote text and page
 * addresses, the house-ad label prefix, analytics category, two ad-count thresholds and store
 * share links. Fields of an interface are implicitly public static final, so any class reads them
 * as AppConstants.NAME.
 */
package com.vd.englishgrammer.dto;

public interface AppConstants {

	public static final String APP_PACKAGE = "com.vd.worldhistory";
	
	public static final String APP_NAME = "World History";
	
	public static final String APP_NAME_ANALYTICS = "WorldHistory";
	
	
	public static final String PRIVACY_URL = "http://appmaker.example/privacy-policy.html";
	
	public static final String FACTS_URL = "http://appmaker.example/notifications/html/worldhistory.html?v=";
	
	public static final String OTHER_DICT_URL = "http://appmaker.example/other_dict.txt";
	
	public static final String HOUSE_ADS = "http://appmaker.example/house_ads.txt";
	
	/**
	 * The fragments prefix this to every house-ad link label, giving for example "Ad:  " followed
	 * by the link name.
	 */
	public static final String AD_STRING = "Ad:  ";
	
	public static final String GA_CATEGORY = "world_history";
	
	public static final int  screens_visited_before_ad_show = 3;
	
	public static final int min_click_before_ad_show = 4;
	
	
	public static final String DAILY_FACT_ACTIVITY_NAME = "History Fact of the Day";
	
	public static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
	
	/**
	 * Both share links are built from APP_PACKAGE, so changing that one constant changes the
	 * market link and the web store link together.
	 */
	public static final String SHARE_APP_SHORT_URL = "market://details?id="+APP_PACKAGE;
	public static final String SHARE_APP_COMPLETE_URL = "https://play.google.com/store/apps/details?id="+APP_PACKAGE;
	
}
