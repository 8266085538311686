/*
 * Checks which screen SplashScreenActivity starts next and which house-ad lists Utils ends up
 * holding. launch builds the splash from a given intent and runs the looper until it starts
 * another activity. The tests cover a launch against the AppMakerServer, a launch whose extra
 * routes to AnotherActivity, launches with no server and with one that never answers, and how
 * Utils.getLstFromObj filters, repeats and completes entries.
 */
package com.vd.englishgrammer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.vd.englishgrammer.activity.AnotherActivity;
import com.vd.englishgrammer.activity.MainScreenActivity;
import com.vd.englishgrammer.activity.SplashScreenActivity;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import appmaker.AppMakerServer;

/** Job 1: the splash downloads the house-ads list and hands over. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private static final String DETAILS = "https://play.google.com/store/apps/details?id=";
	private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

	@Before
	public void setUp() {
		Host.startFirebase(RuntimeEnvironment.getApplication());
	}

	/**
	 * The splash hands over only after its download finishes or fails, so this waits for that and
	 * returns the intent it started.
	 */
	private Intent launch(Intent intent) throws InterruptedException {
		return Host.awaitNextStarted(Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get());
	}

	@Test
	public void plainLaunchOpensMainScreenWithTheServersHouseAds() throws Exception {
		// The server is stopped in finally before the checks, which read the static lists Utils
		// filled during the launch.
		AppMakerServer.start();
		try {
			Intent next = launch(new Intent(Intent.ACTION_MAIN));
			assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
		} finally {
			AppMakerServer.stop();
		}
		// The counts, names and URLs are those of the list the AppMakerServer returns.
		assertEquals(3, Utils.house1Ads.size());
		assertEquals("Stub Quiz App", Utils.house1Ads.get(0).getLinkName());
		assertEquals(DEVELOPER, Utils.house2Ads.get(0).getLinkUrl());
		assertEquals("Stub Atlas App", Utils.bigAds.get(0).getLinkName());
	}

	@Test
	public void extraAnotherActivityTrueOpensTheFactOfTheDay() throws Exception {
		// With the extra set to "True" the splash routes to AnotherActivity and passes the value
		// on as "value"; with only an unrelated extra it opens the main screen.
		Intent next = launch(new Intent(Intent.ACTION_MAIN).putExtra("AnotherActivity", "True"));
		assertEquals(AnotherActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("True", next.getStringExtra("value"));

		next = launch(new Intent(Intent.ACTION_MAIN).putExtra("from", "elsewhere"));
		assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withNoServerOrASilentOneTheBuiltInListsStay() throws Exception {
		// The reference is kept, not a copy, so the final assertSame proves neither failed launch
		// replaced the list.
		ArrayList<LinkObj> builtIn = Utils.house1Ads;
		Intent next = launch(new Intent(Intent.ACTION_MAIN));
		assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
		// A server that takes the connection and never answers: each try times out.
		try (ServerSocket silent = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"))) {
			next = launch(new Intent(Intent.ACTION_MAIN));
			assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
		}
		// Both launches still reached the main screen, and the built-in list object is the same
		// one as before them.
		assertSame(builtIn, Utils.house1Ads);
	}

	@Test
	public void houseAdEntriesAreFilteredWeightedAndCompleted() {
		// Of six entries four remain: the null and 'Own' are dropped, 'Twice' with m 2 fills
		// positions 0 and 1, and 'None' with m 0 is absent, so m acts as a repeat count.
		ArrayList<LinkObj> ads = Utils.getLstFromObj(JsonParser.parseString("[null,"
				+ "{'h':'Own','u':'COM.VD.WORLDHISTORY','m':1},"
				+ "{'h':'Twice','u':'com.example.two','m':2},"
				+ "{'h':'None','u':'com.example.none','m':0},"
				+ "{'h':'Developer','u':'','m':1},"
				+ "{'h':'Full','u':'https://play.google.com/store/apps/details?id=x','m':1}]").getAsJsonArray());
		assertEquals(4, ads.size());
		assertEquals("Twice", ads.get(1).getLinkName());
		// A bare package id is put after the store's details URL, an empty u becomes the developer
		// page, and a full URL is kept as it is.
		assertEquals(DETAILS + "com.example.two", ads.get(0).getLinkUrl());
		assertEquals(DEVELOPER, ads.get(2).getLinkUrl());
		assertEquals(DETAILS + "x", ads.get(3).getLinkUrl());
		try {
			// A JSON object lacking the "multi" key is expected to throw NullPointerException.
			Utils.initializeAdsObjects("{'big':[],'small':[]}");
			fail("a list without \"multi\" was taken");
		} catch (NullPointerException expected) {
		}
	}
}
