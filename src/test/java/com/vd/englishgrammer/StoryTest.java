/*
 * Drives the main screen and WordDetailsActivity through clicks and checks titles, toasts, started
 * intents and the LiveObjects counters. setUp zeroes both counters and points currObj at the first
 * era before each test, since these are static fields the screens read and change. story builds a
 * story page, and click taps the first view whose text contains a given string. The last test
 * follows the interstitial through MainScreenActivity.mInterstitialAd, which a main screen must
 * create first.
 */
package com.vd.englishgrammer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.vd.englishgrammer.activity.MainScreenActivity;
import com.vd.englishgrammer.activity.WordDetailsActivity;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.dto.LiveObjects;
import com.vd.englishgrammer.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** Jobs 2, 3 and 4: the main screen, an era's story pages and the interstitial pacing. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

	@Before
	public void setUp() {
		LiveObjects.noMeaningsSeen = 0;
		LiveObjects.nextPrevClick = 0;
		LiveObjects.currObj = Utils.mainMenu.get(0);
	}

	private static WordDetailsActivity story() {
		return Robolectric.buildActivity(WordDetailsActivity.class).setup().get();
	}

	private static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; only
		// the first match is clicked, and a text that is not found makes get(0) throw.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void mainScreenListsTheErasUnderTheLinksAndOpensTheTappedOne() {
		Utils.house1Ads = new ArrayList<LinkObj>(Collections.singletonList(new LinkObj("Quiz", "https://example.com/quiz")));
		MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.lvExp);
		// One row of links above the eight eras.
		assertEquals(1 + 8, list.getCount());

		TextView link1 = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.link1);
		// The link row puts "Ad:" and two spaces before the ad's name.
		assertEquals("Ad:  Quiz", link1.getText().toString());
		link1.performClick();
		assertEquals("https://example.com/quiz", shadowOf(main).getNextStartedActivity().getDataString());

		// Position 0 holds the links row, so position 3 is the third era; the tap stores it in
		// LiveObjects.currObj and then starts the story screen.
		list.performItemClick(null, 3, 3);
		assertEquals(Utils.mainMenu.get(2), LiveObjects.currObj);
		assertEquals(WordDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storyPagesThroughTheEra() {
		WordDetailsActivity story = story();
		TextView text = (TextView) story.findViewById(R.id.historytext);
		assertEquals("Year : 3100 B.C", story.toolbar.getTitle().toString());
		assertTrue(text.getText().toString().contains("in use in Sumer."));
		assertFalse(text.getText().toString().contains("[1]"));
		// The banner is given a load request while the page is built.
		assertNotNull(((AdView) story.findViewById(R.id.adView)).getRequest());

		// On the first page Prev only shows a toast.
		click(story, "Prev");
		assertEquals("You are First Page", ShadowToast.getTextOfLatestToast());
		click(story, "Next");
		assertEquals("Year : 2560 B.C", story.toolbar.getTitle().toString());
		((SeekBar) story.findViewById(R.id.pagebar)).setProgress(3);
		assertEquals("Year : 1274 B.C", story.toolbar.getTitle().toString());
		click(story, "Next");
		assertEquals("You are Last Page", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuMoreOpensTheDeveloperPageAndUpCloses() {
		WordDetailsActivity story = story();
		shadowOf(Looper.getMainLooper()).idle();
		story.toolbar.getMenu().performIdentifierAction(R.id.menu_item_more, 0);
		Intent more = shadowOf(story).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());

		shadowOf(story).clickMenuItem(android.R.id.home);
		// Up finishes the story activity.
		assertTrue(story.isFinishing());
	}

	@Test
	public void interstitialShowsOnTheFifthClickAndAtThreeErasSeen() {
		// Building the main screen creates MainScreenActivity.mInterstitialAd and loads it.
		Robolectric.buildActivity(MainScreenActivity.class).setup();
		WordDetailsActivity story = story();
		for (int i = 0; i < 4; i++) click(story, "Next");
		assertEquals(4, LiveObjects.nextPrevClick);
		click(story, "Prev");
		// Four Next clicks count from 1 to 4; the fifth click, a Prev, shows the interstitial and
		// resets the count to 0.
		assertEquals(0, LiveObjects.nextPrevClick);
		// The shown ad closed, and the main screen loaded the next one.
		assertTrue(MainScreenActivity.mInterstitialAd.isLoaded());

		LiveObjects.noMeaningsSeen = 3;
		story();
		// Building a story page with three eras seen shows the interstitial and resets that count.
		assertEquals(0, LiveObjects.noMeaningsSeen);

		// With no interstitial neither count is reset: eras seen stays 3, and five clicks on the
		// earlier page leave the click count at 5.
		MainScreenActivity.mInterstitialAd = null;
		LiveObjects.noMeaningsSeen = 3;
		story();
		for (int i = 0; i < 5; i++) click(story, "Next");
		assertEquals(3, LiveObjects.noMeaningsSeen);
		assertEquals(5, LiveObjects.nextPrevClick);
	}
}
