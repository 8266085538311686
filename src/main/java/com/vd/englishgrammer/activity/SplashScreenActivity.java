/*
 * Shows the splash layout, starts the ads SDK, and downloads the house-ads text in a background
 * task before leaving the screen. The AsyncTask downloads the text on a worker thread, trying up
 * to ten times. It then hands the joined text to onPostExecute on the UI thread. That method picks
 * the next screen from the launch intent's extras, subscribes to a push topic, and passes
 * non-empty text to Utils.initializeAdsObjects. Navigation waits for the download, so the splash
 * stays up until every try has finished or one has succeeded.
 */
package com.vd.englishgrammer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.dto.AppConstants;
import com.vd.englishgrammer.utils.AppUtils;
import com.vd.englishgrammer.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class SplashScreenActivity extends Activity {

	private Tracker mTracker;
	@SuppressWarnings("unused")
	private LinearLayout buttonLayout;
	/**
	 * Milliseconds, used as both the connect timeout and the read timeout of each try; a server
	 * that never connects costs about 1.5 s per try, so about 15 s over ten tries.
	 */
	private int TIME_OUT = 1500;
	private EditText ip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		MobileAds.initialize(this, AppConstants.ADMOB_APP_ID);

		// The cast requires the application class to be AnalyticsApplication; the tracker is later
		// used for the notification-click event.
		mTracker = ((AnalyticsApplication) getApplication())
					.getDefaultTracker();

		try {
			// Download the house ads list in the background
			String url=AppConstants.HOUSE_ADS;
			// The URL arrives as urls[0] in doInBackground; nothing here starts another activity,
			// so leaving the splash depends on onPostExecute.
			new MyHouseAdsTask().execute(url);
		} catch (Exception e) {
		}
	}

	private void subscribeToPushService() {
		FirebaseMessaging.getInstance().subscribeToTopic("worldhistory");
	}

	private class MyHouseAdsTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			// Lines from a try are appended here, and each failure resets it to "" so text from a
			// broken try is not kept; after ten failures the empty string is returned.
			String response = "";
			boolean flag=false;
			int noTries = 0;
			// Retry up to 10 times until the whole file has been read
			while ((flag != true) && (noTries < 10)) {
				BufferedReader rd = null;
				try {
					URL url = new URL(urls[0]);

					URLConnection conn = url.openConnection();
					// A server that never answers fails the try after TIME_OUT.
					conn.setConnectTimeout(TIME_OUT);
					conn.setReadTimeout(TIME_OUT);
					rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

					String line;
					while ((line = rd.readLine()) != null) {
						// readLine drops line terminators, so lines are joined with no separator,
						// e.g. "a\nb" arrives as "ab".
						response += line;
					}

					rd.close();
					flag = true;
				} catch (MalformedURLException e) {
					noTries++;
					response="";
					flag=false;
					e.printStackTrace();
				} catch (IOException e) {
					noTries++;
					response="";
					flag=false;
					e.printStackTrace();
				} catch (Exception e) {
					noTries++;
					response="";
					flag=false;
					e.printStackTrace();
				} finally {
					try {
						// Runs after a failed try as well, so no reader is left open; a second
						// close after the one on the success path is harmless.
						if (rd != null) rd.close();
					} catch (IOException e) {
					}
				}
			}
			return response;
		}


		@Override
		protected void onPostExecute(String result) {
			// Extras are present when the launch carries data, such as a tapped notification;
			// without extras the main screen is opened.
			if(getIntent().getExtras()!=null) {
				boolean flag=false;
				final Bundle bundle = getIntent().getExtras();
				// Only String extras are compared, and only the key "AnotherActivity" with value
				// "True" leads to AnotherActivity; that value is forwarded under "value".
				for (String key : bundle.keySet())
				{
					Object obj = bundle.get(key);
					if (obj instanceof String) {
						String value = getIntent().getExtras().getString(key);
						if (key.equals("AnotherActivity") && value.equals("True")) {
							AppUtils.track_GA_EVENT(mTracker, "notification_click", "background");
							Intent intent = new Intent(SplashScreenActivity.this, AnotherActivity.class);
							intent.putExtra("value", value);
							startActivity(intent);
							finish();
							flag=true;
						}
					}
				}
				// No matching extra was found, so the main screen is the fallback.
				if(flag==false) {
					Intent intent = new Intent(SplashScreenActivity.this, MainScreenActivity.class);
					startActivity(intent);
					finish();
				}
			}else{
				Intent intent = new Intent(SplashScreenActivity.this, MainScreenActivity.class);
				startActivity(intent);
				finish();
			}
			// finish() does not stop this method, so the subscription and ad setup still run after
			// navigation.
			subscribeToPushService();
			// An empty result means every download try failed; parse errors are swallowed so they
			// cannot disturb the screen already started.
			if (result != null && !result.isEmpty()) {
				try {
					Utils.initializeAdsObjects(result);
				} catch (Exception e) {
				}
			}
		}
	}


}
