package com.vd.englishgrammer.activity;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.vd.englishgrammer.dto.AppConstants;

/**
 * The application: holds the one analytics Tracker that every screen sends its hits to.
 */
public class AnalyticsApplication extends Application {

	private Tracker mTracker;

	/**
	 * Creates the Tracker on first use.
	 */
	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTracker = analytics.newTracker(AppConstants.APP_NAME_ANALYTICS);
		}
		return mTracker;
	}
}
