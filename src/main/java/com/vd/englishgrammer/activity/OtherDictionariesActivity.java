/*
 * Downloads a JSON list of apps on a background thread, turns it into LinkObj entries and shows
 * them in a ListView; a tap sends an analytics event and opens the entry's URL. onCreate binds the
 * list and its click listener before starting OtherDictTask, whose onPostExecute replaces apps and
 * sets the adapter on the main thread. onItemClick reads apps by position, so the field and the
 * adapter's list must stay the same array. A failed download or parse leaves apps as the empty
 * list it starts as, so the screen shows no rows.
 */
package com.vd.englishgrammer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.adapter.ExpandableListAdapter;
import com.vd.englishgrammer.dto.AppConstants;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.utils.AppUtils;
import com.vd.englishgrammer.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Lists the maker's other apps, downloaded from AppConstants.OTHER_DICT_URL; a tap opens the
 * app's link.
 */
public class OtherDictionariesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	private Tracker mTracker;
	private ListView listView;
	/**
	 * Starts empty and is replaced, not filled, by onPostExecute; clicks index it by row position.
	 */
	private ArrayList<LinkObj> apps = new ArrayList<LinkObj>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_dictionaries);
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
		listView = (ListView) findViewById(R.id.lvExp);
		listView.setOnItemClickListener(this);
		// The URL is the task's only parameter, read back as urls[0]; the list has no adapter
		// until the task ends.
		new OtherDictTask().execute(AppConstants.OTHER_DICT_URL);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LinkObj obj = apps.get(position);
		AppUtils.track_GA_EVENT(mTracker, "otherdict", obj.getLinkName());
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(obj.getLinkUrl())));
	}

	private class OtherDictTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			StringBuilder response = new StringBuilder();
			try {
				// readLine drops the line breaks, so the lines are joined with nothing between
				// them; between JSON tokens a line break is only whitespace, so parsing is
				// unaffected.
				BufferedReader rd = new BufferedReader(new InputStreamReader(new URL(urls[0]).openStream()));
				String line;
				while ((line = rd.readLine()) != null) {
					response.append(line);
				}
				rd.close();
			} catch (Exception e) {
				// No list: the screen stays empty.
				return "";
			}
			return response.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty result means the download failed, so parsing is skipped. A parse error or a
			// top level that is not an array (the cast throws) is swallowed the same way. Either
			// way the adapter is still set, over the empty list.
			if (!result.isEmpty()) {
				try {
					apps = Utils.getLstFromObj((JsonArray) new JsonParser().parse(result));
				} catch (Exception e) {
				}
			}
			listView.setAdapter(new ExpandableListAdapter(apps, OtherDictionariesActivity.this));
		}
	}
}
