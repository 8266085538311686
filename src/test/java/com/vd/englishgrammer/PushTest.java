/*
 * Feeds push messages to MyFireBaseMessagingService and checks the posted notification's title,
 * text and tap target, read back from the shadow NotificationManager. A second message checks
 * which extra the notification's intent holds afterwards. The last test builds AnotherActivity and
 * checks its title and the page URL its WebView loaded.
 */
package com.vd.englishgrammer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.vd.englishgrammer.activity.AnotherActivity;
import com.vd.englishgrammer.dto.AppConstants;
import com.vd.englishgrammer.services.MyFireBaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 6 and 7: a push message's notification and the fact of the day. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void messagePostsTheFactNotificationThatOpensAnotherActivity() {
		MyFireBaseMessagingService service = Robolectric.setupService(MyFireBaseMessagingService.class);
		String fact = "The Berlin Wall fell in 1989.";
		// Nothing serves the image: the notification goes out without a large icon.
		service.onMessageReceived(new RemoteMessage.Builder("sender@gcm.googleapis.com")
				.addData("message", fact)
				.addData("image", "http://appmaker.example/missing.png")
				.addData("AnotherActivity", "True")
				.build());

		// One message posts exactly one notification.
		List<Notification> posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals("History Fact of the Day", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(fact, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		// The intent saved in the PendingIntent is the one a tap would send; it targets
		// AnotherActivity and carries the message's AnotherActivity value as an extra.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(AnotherActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("True", open.getStringExtra("AnotherActivity"));

		// A second message before the first is tapped: its notification carries the second's extra.
		service.onMessageReceived(new RemoteMessage.Builder("sender@gcm.googleapis.com")
				.addData("message", "Rome was founded in 753 BC.")
				.addData("AnotherActivity", "Second")
				.build());
		// The second message's notification is read back under id 0, and its tap intent carries
		// "Second", not the first message's extra.
		notification = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("Second", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("AnotherActivity"));
	}

	@Test
	public void factOfTheDayLoadsTheFactsPage() {
		AnotherActivity screen = Robolectric.buildActivity(AnotherActivity.class).setup().get();
		assertEquals(AppConstants.DAILY_FACT_ACTIVITY_NAME, screen.getTitle().toString());
		// The activity set a bare WebView as its content, so it is the first child of
		// android.R.id.content.
		WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		// The URL must be FACTS_URL followed by something, the time appended in onCreate; url is
		// the failure message, so a wrong URL is printed.
		assertTrue(url, url.startsWith(AppConstants.FACTS_URL) && url.length() > AppConstants.FACTS_URL.length());
	}
}
