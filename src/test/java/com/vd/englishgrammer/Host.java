package com.vd.englishgrammer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.function.BooleanSupplier;

/**
 * The host's part that a device does and Robolectric does not: starting FirebaseApp (a device's
 * FirebaseInitProvider) and running the main looper while an AsyncTask finishes.
 */
public class Host {

	public static void startFirebase(Context context) {
		if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
	}

	/** Runs the main looper until the activity starts another one, and returns its intent. */
	public static Intent awaitNextStarted(Activity activity) throws InterruptedException {
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Runs the main looper until done holds; fails after 30 seconds. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
