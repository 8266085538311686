package com.vd.englishgrammer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.vd.englishgrammer.dto.AppConstants;

/**
 * "History Fact of the Day", opened from the push notification: shows the facts page.
 */
public class AnotherActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(AppConstants.DAILY_FACT_ACTIVITY_NAME);
		WebView webView = new WebView(this);
		setContentView(webView);
		// A new value after "?v=" each time, so no cached copy of the page is shown.
		webView.loadUrl(AppConstants.FACTS_URL + System.currentTimeMillis());
	}
}
