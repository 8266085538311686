/*
 * Walks the app's screens in order as one Robolectric test, printing a text dump of each. It
 * starts the AppMakerServer and boots FirebaseApp, then loops: it builds the activity named by the
 * current intent, prints its title and visible texts, and takes the next intent that activity
 * started. The splash screen starts its next screen only after its background work, so
 * Host.awaitNextStarted runs the looper until that happens. The loop ends when a screen starts
 * nothing, and the server is stopped in finally even if a screen throws.
 */
package com.vd.englishgrammer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.vd.englishgrammer.activity.SplashScreenActivity;

import appmaker.AppMakerServer;

/**
 * Starts the app as its launcher icon would (run it with: mvn -B test -Dtest=AppStart): the stub
 * server and FirebaseApp up, the manifest's launcher activity started, then each activity that is
 * asked for, printing each screen's title and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppMakerServer.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			Host.startFirebase(context);
			// Resolves to the manifest's launcher activity; null if there is none, which skips the
			// loop.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			while (intent != null) {
				Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
				print(activity);
				intent = activity instanceof SplashScreenActivity
						? Host.awaitNextStarted(activity) : shadowOf(activity).getNextStartedActivity();
			}
		} finally {
			AppMakerServer.stop();
		}
	}

	private static void print(Activity activity) {
		// An AppCompat screen's title is read from its support action bar when it has one;
		// otherwise the window title is used.
		CharSequence title = activity instanceof AppCompatActivity
				&& ((AppCompatActivity) activity).getSupportActionBar() != null
				? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + title);
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) return;
		// A ListView's rows are built from its adapter, one getView per position with no recycled
		// view, so every row prints and not only those laid out as children.
		if (view instanceof ListView) {
			ListAdapter adapter = ((ListView) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				print(adapter.getView(i, null, (ListView) view));
			}
		} else if (view instanceof ViewGroup && !(view instanceof Toolbar)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
	}
}

