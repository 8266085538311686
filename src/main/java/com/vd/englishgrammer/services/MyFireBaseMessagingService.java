/*
 * Turns each incoming push message into a status-bar notification. onMessageReceived logs the
 * payload and reads the message text, image address and target screen name from the data map. It
 * downloads the image through getBitmapfromUrl, then passes all three values to sendNotification.
 * sendNotification records an analytics event through the tracker obtained in onCreate. It then
 * posts a notification whose tap opens AnotherActivity, carrying the screen name as an extra.
 */
package com.vd.englishgrammer.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vd.englishgrammer.R;
import com.vd.englishgrammer.activity.AnalyticsApplication;
import com.vd.englishgrammer.activity.AnotherActivity;
import com.vd.englishgrammer.utils.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    /**
     * Set in onCreate from the application's default tracker, so the Application object must be an
     * AnalyticsApplication or the cast there throws.
     */
    private Tracker mTracker;
    /**
     * Holds the image from the latest message and is overwritten each time a message arrives.
     */
    Bitmap bitmap;

    @Override
    public void onCreate() {
        super.onCreate();

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // A missing data key gives null here. A null image address makes the download fail and
        // return null, and a null activity name is passed on unchanged as the intent extra.
        String message = remoteMessage.getData().get("message");
        String urlpath = remoteMessage.getData().get("image");
        String anotherActivityStr = remoteMessage.getData().get("AnotherActivity");
        // The download finishes before the notification is built, so a slow image server delays
        // the notification by the same amount.
        bitmap = getBitmapfromUrl(urlpath);
        sendNotification(message, bitmap, anotherActivityStr);
    }

    private void sendNotification(String message, Bitmap imageLink, String activityName) {

        AppUtils.track_GA_EVENT(mTracker, "notification_click", "foreground");

        Intent intent = new Intent(this, AnotherActivity.class);
        // CLEAR_TOP finishes any activities above an existing AnotherActivity instead of stacking
        // a second copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", activityName);
        // Request code 0 with FLAG_ONE_SHOT means the intent can fire only once; FLAG_UPDATE_CURRENT
        // gives a pending intent not yet fired the newest message's extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A null bitmap simply leaves out the large icon. BigTextStyle lets a long message expand
        // past the single collapsed line.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(imageLink)
                .setSmallIcon(R.drawable.ic_book_white_24dp)
                .setContentTitle("History Fact of the Day")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification is posted with id 0, so a new message replaces the one still showing
        // rather than adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
    /**
     * Opens an HTTP connection, decodes the response stream into a Bitmap and closes the stream
     * and connection. Any exception, such as a null or malformed address or a network error, is
     * printed and turns into a null result. decodeStream also returns null when the bytes are not
     * an image.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
