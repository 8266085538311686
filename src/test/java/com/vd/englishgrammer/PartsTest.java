/*
 * Hosts adapters, fragments and Utils helpers inside a bare FragmentActivity and checks what they
 * render or return. show adds a fragment to the host's content view and commits at once so its
 * view exists; text reads a TextView's string by id. The tests cover a quiz page before and after
 * its solution is shown, a test-list row and a data tab's WebView, the share text built from JSON
 * entries, and Utils.isNetworkAvailable under three connection states.
 */
package com.vd.englishgrammer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.vd.englishgrammer.adapter.PagerAdapter;
import com.vd.englishgrammer.adapter.ParticularTestAdapter;
import com.vd.englishgrammer.adapter.TestAdapter;
import com.vd.englishgrammer.dto.LinkObj;
import com.vd.englishgrammer.fragment.ScreenSlidePageFragment;
import com.vd.englishgrammer.utils.AppUtils;
import com.vd.englishgrammer.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/** Job 8: the parts no screen of the app opens, hosted as a caller would host them. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own host activity.
	 */
	private final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);

	private View show(Fragment fragment) {
		// commitNow runs the transaction right away, so the fragment's view has been created when
		// getView is called; with a plain commit it would still be null here.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment.getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void quizPageShowsTheQuestionAndItsSolution() throws Exception {
		// The JSON holds the answer as a lowercase 'b'; the page later shows it as 'B'.
		ParticularTestAdapter pages = new ParticularTestAdapter(host.getSupportFragmentManager(),
				AppUtils.getQuesObjForParticularTest(JsonParser.parseString(
						"[{'ques':'Who built the pyramids of Giza?','A':'Romans','B':'Egyptians','C':'Greeks','D':'Incas','corr':'b'},"
								+ "{'ques':'Q2','A':'a','B':'b','C':'c','D':'d','corr':'a'}]").getAsJsonArray()));
		assertEquals(2, pages.getCount());
		ScreenSlidePageFragment first = (ScreenSlidePageFragment) pages.getItem(0);
		View page = show(first);
		// The question is shown after its 1-based number, so the first page reads "1. ".
		assertEquals("1. Who built the pyramids of Giza?", text(page, R.id.quesStr));
		assertEquals("Romans Egyptians Greeks Incas", text(page, R.id.optA) + " " + text(page, R.id.optB) + " "
				+ text(page, R.id.optC) + " " + text(page, R.id.optD));
		TextView answer = (TextView) page.findViewById(R.id.answer);
		// The answer line stays gone until showSolution is called.
		assertEquals(View.GONE, answer.getVisibility());

		first.showSolution();
		assertEquals(View.VISIBLE, answer.getVisibility());
		// showSolution shows the letter upper-cased and colours the matching option blue, while
		// the other options keep a different colour.
		assertEquals("Correct Answer  - B", answer.getText().toString());
		assertEquals(Color.BLUE, ((TextView) page.findViewById(R.id.optB)).getCurrentTextColor());
		assertTrue(Color.BLUE != ((TextView) page.findViewById(R.id.optA)).getCurrentTextColor());

		// Once the page is gone, the fragments' shared map holds its view no more.
		host.getSupportFragmentManager().beginTransaction().remove(first).commitNow();
		// map is a private static field, so it is read by reflection, and get takes null because
		// no instance is needed.
		Field views = ScreenSlidePageFragment.class.getDeclaredField("map");
		views.setAccessible(true);
		assertFalse(((Map<?, ?>) views.get(null)).containsValue(page));
	}

	@Test
	public void testRowsAndDataTabsShowTheirContent() {
		// Row 1 shows the second entry's name in its lblTstItem label; the row is built with no
		// parent view.
		TestAdapter rows = new TestAdapter(Arrays.asList(new LinkObj("Test 1", "t1"), new LinkObj("Test 2", "t2")), host);
		assertEquals("Test 2", text(rows.getView(1, null, null), R.id.lblTstItem));

		Fragment tab = new PagerAdapter(host.getSupportFragmentManager(), 2).getItem(0);
		// The tab's arguments are changed before it is shown, and its WebView then loads that path
		// from the app's assets as a file URL.
		tab.getArguments().putString("data", "history/modern-world-1900--till-date.json");
		WebView html = (WebView) show(tab).findViewById(R.id.html);
		assertEquals("file:///android_asset/history/modern-world-1900--till-date.json", shadowOf(html).getLastLoadedUrl());
	}

	@Test
	public void shareTextNumbersAndSeparatesEntriesAndSkipsBlankAnswers() {
		// Each entry is numbered and gives its type, description, the words label and words, then
		// the answers label and answers, with a dashed line after the first entry.
		String shared = Utils.getShareStr("Shared", JsonParser.parseString(
				"[{'stype':'Synonym','sdsc':'alike','swds':'big, large','anwds':'huge'},"
						+ "{'stype':'Antonym','sdsc':'opposite','swds':'big, small','anwds':' '}]").getAsJsonArray(),
				"Answers:", "Words:");
		assertTrue(shared.startsWith("Shared\n\n1. Synonym\nalike\n\nWords:\n\nbig, large\n\n\nAnswers:\n\nhuge\n\n---"));
		assertTrue(shared.contains("-\n\n2. Antonym"));
		// Splitting on runs of eight or more dashes gives two parts, one for each entry.
		assertEquals(2, shared.split("-{8,}").length);
		// The second entry's answers are a single space, so its answers block is left out and the
		// label occurs once, giving two parts.
		assertEquals(2, shared.split("Answers:").length);
	}

	@Test
	public void networkIsAvailableOnlyWhenConnected() {
		// Connected Wi-Fi counts as available; a disconnected network and no active network at all
		// both count as unavailable.
		ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(Utils.isNetworkAvailable(host));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(Utils.isNetworkAvailable(host));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(Utils.isNetworkAvailable(host));
	}
}
