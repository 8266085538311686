/*
 * Shows a paged text from a JSON array read out of an asset file named by LiveObjects.currObj, one
 * page per array element. Each element is an object whose "h" value goes into the toolbar title
 * and whose "d" array is turned into text by Utils.getTextStr. The seek bar, prev and next all go
 * through populatePageNo. That method keeps currPage and the seek bar progress equal and picks a
 * new random house ad on every page change. onCreate may show the shared interstitial from
 * MainScreenActivity based on LiveObjects.noMeaningsSeen, and resetting that counter to zero when
 * the ad is shown. A screen-view hit is sent on every resume.
 */
package com.vd.englishgrammer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.dto.AppConstants;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.dto.LiveObjects;
import com.vd.englishgrammer.utils.AppUtils;
import com.vd.englishgrammer.utils.Utils;

public class WordDetailsActivity extends AppCompatActivity {

	public Toolbar toolbar;
	public Tracker mTracker;
	private String SCREEN_NAME = "WordDetailsActivity";
	
	private TextView historytext;
    private JsonArray jsonArray;
    private SeekBar pagebar;
    /**
     * Index of the page on screen, 0 up to pagebar's max; populatePageNo keeps it equal to the
     * seek bar progress.
     */
    private int currPage=0;
    public TextView otherDict;
    private LinkObj houseAd;
    public TextView houseAdLink;
    public TextView wikiLink;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_details);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Story");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		mTracker = ((AnalyticsApplication)getApplication())
				.getDefaultTracker();
		historytext = (TextView) findViewById(R.id.historytext);
		pagebar=(SeekBar)findViewById(R.id.pagebar);
		otherDict=(TextView)findViewById(R.id.otherDict);
		houseAdLink=(TextView)findViewById(R.id.houseads);
		wikiLink=(TextView)findViewById(R.id.wikilink);
		// Chosen here so the link text and click handler set below have an ad before the first
		// page is drawn; populatePageNo replaces it on each page change.
		houseAd=Utils.getRandomHouseAd(Utils.bigAds);
		// Create an ad request.
		AdView mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);

		pagebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Also fires when populatePageNo calls setProgress; that re-entrant call sets the
				// same progress again, which is no change, so the chain stops there.
				populatePageNo(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Releasing the thumb counts as a page turn for the ad logic, the same as prev and
				// next.
				Utils.showAdOnNextPrev();
			}
		});

		// Logic to show full-screen ad here.
		if (LiveObjects.noMeaningsSeen == 2) {
			// Math.random() is in [0, 1), so at a count of exactly 2 the ad shows about 45% of the
			// time; when it is not shown the counter stays unchanged.
			if (Math.random() >= 0.55 && MainScreenActivity.mInterstitialAd!=null && MainScreenActivity.mInterstitialAd.isLoaded()) {
				// Randomly display an ad.
				MainScreenActivity.mInterstitialAd.show();
				LiveObjects.noMeaningsSeen = 0;
			}
		} else if(LiveObjects.noMeaningsSeen >= AppConstants.screens_visited_before_ad_show && MainScreenActivity.mInterstitialAd!=null && MainScreenActivity.mInterstitialAd.isLoaded()){
			MainScreenActivity.mInterstitialAd.show();
			LiveObjects.noMeaningsSeen=0;
		}


		otherDict.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker,"toplinkdtls", "otherdict");
				Intent intent = new Intent(getApplicationContext(), OtherDictionariesActivity.class);
				startActivity(intent);
			}
		});
		// Produces "Ad:  " followed by the name, with two spaces.
		houseAdLink.setText("Ad: "+" "+houseAd.getLinkName());
		houseAdLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.track_GA_EVENT(mTracker,"houseads", houseAd.getLinkName());
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(houseAd.getLinkUrl()));
				startActivity(intent);
			}
		});

        wikiLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://creativecommons.org/licenses/by-sa/3.0/"));
                startActivity(intent);
            }
        });
		// With no current object jsonArray stays null, and populatePageNo only rotates the house
		// ad.
		if (LiveObjects.currObj != null) {
			String str = AppUtils.readFileData(getAssets(), LiveObjects.currObj.getLinkUrl());
			jsonArray = (JsonArray) new JsonParser().parse(str);
			populatePageNo(0);
			// The max is size - 1, so the progress values map onto array indexes; five pages give
			// 0..4.
			pagebar.setMax(jsonArray.size() - 1);
		}

	}


    public void populatePageNo(int pageno){
        houseAd=Utils.getRandomHouseAd(Utils.bigAds);
        houseAdLink.setText("Ad: " + " " + houseAd.getLinkName());
        currPage=pageno;
        pagebar.setProgress(pageno);
        // pageno must be within 0..size-1, which the seek bar max and the prev/next bounds keep
        // true.
        if(jsonArray!=null && jsonArray.get(pageno)!=null) {
			JsonObject jsonObj = jsonArray.get(pageno).getAsJsonObject();
			JsonArray jsonarr = jsonObj.get("d").getAsJsonArray();
			toolbar.setTitle("Year : " + jsonObj.get("h").getAsString());
			historytext.setText(Utils.getTextStr(jsonarr));
		}
    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_details_screen, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Take appropriate action for each action item click
		switch (item.getItemId()) {
		case R.id.menu_item_more:
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
			return true;

		default:
			// Any other item, including the home/up arrow, closes the screen with the slide
			// animation.
			finish();
			overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
		}
		return true;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (mTracker != null) {
			mTracker.setScreenName("WorldHistory-"+SCREEN_NAME);
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}

	}

	/**
	 * Takes a View so it can serve as a click handler; it counts as a page turn for ads even at
	 * the first page.
	 */
	public void prev(View v){
		Utils.showAdOnNextPrev();
		if(currPage>0){
			// The pre-decrement moves currPage before the page is drawn; populatePageNo then sets
			// it to the same value.
			populatePageNo(--currPage);
		}else{
			Utils.showShortToast(this, "You are First Page");
		}
	}

	public void next(View v){
		Utils.showAdOnNextPrev();
		// The last page is the seek bar max, so this bound depends on setMax having been called
		// with the page count.
		if(currPage!=pagebar.getMax()){
			populatePageNo(++currPage);
		}else{
			Utils.showShortToast(this, "You are Last Page");
		}
	}

}
