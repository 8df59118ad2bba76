/*
 * Drives FirebaseMessageReceiver directly through a service that Robolectric creates, then reads
 * back what it posted to the NotificationManager. One test feeds a message with a title and body
 * in its notification part. It checks the channel, the custom RemoteViews layout and the activity
 * a tap opens. The other test feeds a data key alone and checks that nothing is posted. Both tests
 * read the notifications field, which comes from the same application context the service runs in,
 * so the shadow sees the service's posts.
 */
package org.talleto.roboapp.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talleto.roboapp.MainActivity;
import org.talleto.roboapp.R;

/** A push message with a notification payload is shown; tapping it opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReceiverTest {
    private final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Test
    public void notificationMessageIsShownInTheCustomLayout() {
        // The gcm.n. keys are how a RemoteMessage built from a Bundle carries a notification part;
        // the second test leaves them out to get a data-only message.
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Diwali designs");
        payload.putString("gcm.n.body", "Ten new designs are ready");
        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(new RemoteMessage(payload));

        // The shadow looks the notification up by the id it was posted under, so the receiver must
        // notify with id 0.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertNotNull(shown);
        assertEquals("notification_channel", shown.getChannelId());
        assertNotNull(notifications.getNotificationChannel("notification_channel"));
        // contentView is the custom RemoteViews; applying it inflates real views under a throwaway
        // FrameLayout parent so the title and message text can be read.
        View content = shown.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("Diwali designs", ((TextView) content.findViewById(R.id.title)).getText().toString());
        assertEquals("Ten new designs are ready", ((TextView) content.findViewById(R.id.message)).getText().toString());
        // The saved intent inside the content PendingIntent shows which activity a tap would open.
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        Bundle payload = new Bundle();
        payload.putString("offer", "diwali");
        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(new RemoteMessage(payload));
        // No notification of any id may exist after a message with no notification part.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
