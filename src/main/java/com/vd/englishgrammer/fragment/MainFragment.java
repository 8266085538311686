/*
 * Builds the main menu list: a header row with three random house-ad links above the menu entries
 * from Utils.mainMenu. Tapping a menu row stores the chosen entry in LiveObjects.currObj and opens
 * the details activity with a custom transition. Each ad link sends an analytics event and opens
 * its URL in a browser or store app.
 */
package com.vd.englishgrammer.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.activity.AnalyticsApplication;
import com.vd.englishgrammer.activity.WordDetailsActivity;
import com.vd.englishgrammer.adapter.ExpandableListAdapter;
import com.vd.englishgrammer.dto.AppConstants;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.dto.LiveObjects;
import com.vd.englishgrammer.utils.AppUtils;
import com.vd.englishgrammer.utils.Utils;

public class MainFragment extends Fragment implements AdapterView.OnItemClickListener {

	private ExpandableListAdapter listAdapter;

	private ListView expandableListView;

	private TextView link1, link2, link3;
	
	private Tracker mTracker;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getActivity().getApplication();
		mTracker = application.getDefaultTracker();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the layout's root layout parameters are not applied until
		// the view is attached.
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.main_menu_frag, null);
		this.listAdapter = new ExpandableListAdapter(Utils.mainMenu, this.getActivity());

		this.expandableListView = (ListView)rootView.findViewById(R.id.lvExp);

		View headerView = this.getActivity().getLayoutInflater().inflate(R.layout.header_links, null);

		this.link1 = (TextView)headerView.findViewById(R.id.link1);

		this.link2 = (TextView)headerView.findViewById(R.id.link2);

		this.link3 = (TextView)headerView.findViewById(R.id.link3);

		// The header's links are filled in before the header is added to the list.
		this.updateHouseAdsUrls();

		// The header has to be added before setAdapter, because older Android versions reject
		// addHeaderView once an adapter is set. It also shifts every menu row down by one
		// position.
		this.expandableListView.addHeaderView(headerView);

		this.expandableListView.setOnItemClickListener(this);

		this.expandableListView.setAdapter(this.listAdapter);

		return rootView;
	}

	/**
	 * Draws one link from each of three separate lists and replaces the label and click listener
	 * on each header link. The link objects are final so the anonymous listeners can capture them.
	 * onCreateView calls this, and onResume calls it again, so on the first display the links are
	 * drawn twice and the second draw is what shows.
	 */
	public void updateHouseAdsUrls(){

		final LinkObj linkObj = Utils.getRandomHouseAdMainScreen(Utils.house1Ads);
		link1.setText(AppConstants.AD_STRING+linkObj.getLinkName());
		link1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Build and send an Event.
				AppUtils.track_GA_EVENT(mTracker, "toplink1", linkObj.getLinkName());
				
				openUrl(v, linkObj.getLinkUrl());
			}});

		final LinkObj linkObj2 = Utils.getRandomHouseAdMainScreen(Utils.house2Ads);
		link2.setText(AppConstants.AD_STRING+linkObj2.getLinkName());
		link2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				AppUtils.track_GA_EVENT(mTracker, "toplink2", linkObj2.getLinkName());
				
				openUrl(v, linkObj2.getLinkUrl());
			}});

		final LinkObj linkObj3 = Utils.getRandomHouseAdMainScreen(Utils.house3Ads);
		link3.setText(AppConstants.AD_STRING+linkObj3.getLinkName());
		link3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker, "toplink3", linkObj3.getLinkName());
				openUrl(v, linkObj3.getLinkUrl());
			}});
	}
	
	/**
	 * Hands the URL to any app that handles ACTION_VIEW for it, such as a browser or the store
	 * app.
	 */
	public void openUrl(View v, String url){
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		this.startActivity(i);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Position 0 is the header with the ad links.
		if(position > 0) {
			LiveObjects.noMeaningsSeen++;
			// The header takes position 0, so tapping the first menu row gives position 1 and
			// reads mainMenu.get(0).
			LinkObj obj = Utils.mainMenu.get(position-1);
			Intent intent = new Intent(this.getActivity(), WordDetailsActivity.class);
			// currObj must be set before the activity starts so the details screen can read the
			// selected entry.
			LiveObjects.currObj = obj;
			startActivity(intent);
			// Must follow startActivity directly to replace the default transition with the enter
			// and exit animations.
			this.getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
		} 
	}

	@Override
	public void onResume() {
		super.onResume();

		this.updateHouseAdsUrls();
	}

}
