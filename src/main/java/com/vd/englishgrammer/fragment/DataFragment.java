/*
 * Shows a bundled HTML asset in a WebView, with a link to another screen and one randomly chosen
 * house ad beneath it. Taps on either link send an analytics event through the shared tracker and
 * then start an activity.
 */
package com.vd.englishgrammer.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.activity.AnalyticsApplication;
import com.vd.englishgrammer.activity.OtherDictionariesActivity;
import com.vd.englishgrammer.dto.AppConstants;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.utils.AppUtils;
import com.vd.englishgrammer.utils.Utils;

public class DataFragment extends Fragment implements Updateable {

	private WebView webView;

	private String data;

	public TextView otherDict;

	public TextView houseAdLink;

	private LinkObj houseAd;
	
	private Tracker mTracker;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getActivity().getApplication();
		// onActivityCreated runs after onCreateView, so the click listeners set up there read
		// mTracker only when clicked, by which time it is assigned.
		mTracker = application.getDefaultTracker();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The caller must pass arguments holding the key "data". Without an arguments bundle,
		// getArguments() returns null and this line throws.
		data = this.getArguments().getString("data");

		View view = inflater.inflate(R.layout.fragment_english, container,
				false);

		webView = (WebView)view.findViewById(R.id.html);

		this.webView.loadUrl("file:///android_asset/" + this.data);

		this.otherDict = (TextView)view.findViewById(R.id.otherDict);

		this.houseAdLink = (TextView)view.findViewById(R.id.houseads);

		// A new ad is drawn each time the view is created, and the label and click handler below
		// both use this same object.
		houseAd = Utils.getRandomHouseAd(Utils.bigAds);

		this.populateData();

		otherDict.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "toplinkdtls", "otherdict");
				Intent intent = new Intent(getActivity(), OtherDictionariesActivity.class);
				startActivity(intent);
			}
		});


		houseAdLink.setText(AppConstants.AD_STRING+houseAd.getLinkName());
		houseAdLink.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "houseads", houseAd.getLinkName());
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(houseAd.getLinkUrl()));
				startActivity(i);
			}
		});

		return view;
	}

	public void populateData(){

	}

	@Override
	public void update() {
		populateData();

	}

	
}
