/*
 * Turns incoming Firebase messages that carry a notification payload into system notifications.
 * onMessageReceived first looks up the NotificationManager into a field. On Android O and later it
 * then creates the default channel through createNotificationChannel, which reads that field, so
 * the lookup must come first. It then builds a notification from the payload's title and body and
 * posts it under a random id. Messages with only a data payload show nothing.
 */
package valtatra.redcart.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import valtatra.redcart.R;

public class RedcartFirebaseNotificationService extends FirebaseMessagingService {

    /**
     * Set in onMessageReceived before createNotificationChannel runs; null until the first
     * notification message arrives.
     */
    NotificationManager notificationManager;

    /**
     * Android O requires a Notification Channel.
     */
    private void createNotificationChannel() {
        CharSequence name = getString(R.string.default_notification_channel_name);
        String description = getString(R.string.default_notification_channel_description);
        // Low importance means posts to this channel make no sound.
        int importance = NotificationManager.IMPORTANCE_LOW;
        // The id must match the one the builder uses below. Calling this on every message is
        // allowed, because a channel with an existing id is not created a second time.
        NotificationChannel mChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);
        mChannel.setLightColor(android.support.v4.content.ContextCompat.getColor(this, R.color.redcart_color));
        mChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {


            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
            }

            // A random id from 0 to 59999 keeps notifications from replacing each other; two
            // messages that draw the same number share one slot, and the later one replaces the
            // earlier.
            int notificationId = new Random().nextInt(60000);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.drawable.app_icon)
                            .setContentTitle(remoteMessage.getNotification().getTitle())
                            .setContentText(remoteMessage.getNotification().getBody())
                            .setAutoCancel(true);

            // Gets an instance of the NotificationManager service
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotifyMgr != null) {

                // Builds the notification and issues it.
                mNotifyMgr.notify(notificationId, notificationBuilder.build());
            }
        }
    }
}
