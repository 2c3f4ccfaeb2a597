/*
 * Tests how the app handles push messages and push tokens under Robolectric. A message intent is
 * passed to the app's notification service, and the posted notifications are read back from the
 * shadow NotificationManager. The token test checks two things: the instance-ID service saves the
 * Firebase token in preferences, and the token reaches the back end only once a user is logged in,
 * either by an explicit registration after login or by a refresh while logged in.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.login.UserSession;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.notifications.RedcartFirebaseInstanceIDService;
import valtatra.redcart.notifications.RedcartFirebaseNotificationService;

/** Push notification and push token. */
public class PushTest extends AppTest {

    /**
     * Builds the notification service with the intent and starts it once (flags 0, start id 1). It
     * then returns every notification the manager currently holds, so a second call in the same
     * test also sees anything posted by the first.
     */
    private static List<Notification> deliver(Intent message) {
        Robolectric.buildService(RedcartFirebaseNotificationService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pushMessageWithANotificationPartPostsItOnTheAppsChannel() {
        // This message carries only data and no gcm.notification keys, so nothing may be posted.
        // Because the list below counts all notifications, its size of 1 confirms this again.
        Intent dataOnly = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("order_id", "o1");
        assertTrue(deliver(dataOnly).isEmpty());

        // The gcm.notification.title and body extras form the message's notification part; the
        // service must turn them into exactly one notification.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Order o1")
                .putExtra("gcm.notification.body", "Your order is on its way");
        List<Notification> posted = deliver(message);
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("order_updates", notification.getChannelId());
        assertEquals("Order o1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your order is on its way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void pushTokenIsStoredAndRegisteredOnlyForALoggedInUser() throws IOException {
        // The token is fetched once, so every later comparison is against the same value.
        String token = FirebaseInstanceId.getInstance().getToken();
        // Only create() is called and no refresh intent is sent, so the token must already be in
        // preferences under "firebase_token" after creation.
        Robolectric.buildService(RedcartFirebaseInstanceIDService.class).create();
        assertEquals(token, PreferenceHelper.getString(null, "firebase_token", ""));

        // a guest's token is only kept; the login then registers it
        CustomerProfile user = login("Asha", "9123456780");
        // Runs any work the login queued on the main looper, so the null check below cannot pass
        // merely because that work has not run yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.tokenOf(user.userId));
        UserSession.registerPushToken(user);
        // Registration is waited for rather than checked at once.
        await(() -> token.equals(backend.tokenOf(user.userId)));

        // a refresh while logged in registers it at once
        CustomerProfile other = login("Ravi", "9876543210");
        // The refresh intent is delivered while the second user is logged in, with no explicit
        // call. The token value is unchanged, so the await proves it was registered under the new
        // user's id.
        Robolectric.buildService(RedcartFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        await(() -> token.equals(backend.tokenOf(other.userId)));
    }
}
