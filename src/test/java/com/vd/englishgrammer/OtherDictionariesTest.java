/*
 * Checks that the story page's button opens OtherDictionariesActivity, that the screen lists the
 * apps the AppMakerServer returns and opens the tapped one's link, and that with no server the
 * list is empty. open builds the screen and runs the main looper until the download task has set
 * an adapter, which it does on success and on failure alike.
 */
package com.vd.englishgrammer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.vd.englishgrammer.activity.OtherDictionariesActivity;
import com.vd.englishgrammer.activity.WordDetailsActivity;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.dto.LiveObjects;
import com.vd.englishgrammer.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appmaker.AppMakerServer;

/** Job 5: the other dictionaries screen, opened from the story page. */
@RunWith(RobolectricTestRunner.class)
public class OtherDictionariesTest {

	private static ListView open(Intent intent) throws InterruptedException {
		OtherDictionariesActivity screen = Robolectric.buildActivity(OtherDictionariesActivity.class, intent).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lvExp);
		// The adapter is set only in onPostExecute, so a non-null adapter marks the end of the
		// task.
		Host.idleUntil(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void listsTheServersAppsAndOpensTheTappedOne() throws Exception {
		LiveObjects.currObj = Utils.mainMenu.get(0);
		WordDetailsActivity story = Robolectric.buildActivity(WordDetailsActivity.class).setup().get();
		story.otherDict.performClick();
		Intent intent = shadowOf(story).getNextStartedActivity();
		assertEquals(OtherDictionariesActivity.class.getName(), intent.getComponent().getClassName());

		AppMakerServer.start();
		ListView list;
		try {
			// The server runs only while the screen downloads; the checks after it read the list
			// already shown.
			list = open(intent);
		} finally {
			AppMakerServer.stop();
		}
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Stub Dictionary", ((LinkObj) list.getAdapter().getItem(0)).getLinkName());
		// Position 1 is the second app; the click goes through onItemClick, which puts its store
		// URL in an ACTION_VIEW intent's data.
		list.performItemClick(null, 1, 1);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.thesaurus",
				shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity().getDataString());
	}

	@Test
	public void withNoServerTheListIsEmpty() throws Exception {
		// With no server the task returns an empty string, skips parsing and still sets an adapter
		// over the empty list, so the count is 0.
		assertEquals(0, open(new Intent()).getAdapter().getCount());
	}
}
