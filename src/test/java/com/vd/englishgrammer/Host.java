package com.vd.englishgrammer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

/**
 * The host's part that a device does and Robolectric does not: starting FirebaseApp (a device's
 * FirebaseInitProvider) and running the main looper while an AsyncTask finishes.
 */
public class Host {

	public static void startFirebase(Context context) {
		if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
	}

	/** Runs the main looper until the activity starts another one; fails after 20 seconds. */
	public static Intent awaitNextStarted(Activity activity) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) return next;
			Thread.sleep(10);
		}
		throw new AssertionError("no activity was started");
	}
}
