/*
 * Turns incoming Firebase Cloud Messaging notification payloads into a local notification that
 * opens MainActivity when tapped. onMessageReceived passes the payload's title and body to
 * showNotification. showNotification builds the tap intent and picks either the custom layout from
 * getCustomDesign or plain title and text. It then makes sure the channel exists on Android 8.0
 * and later, and posts the notification.
 */
package org.talleto.roboapp.classes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.talleto.roboapp.MainActivity;
import org.talleto.roboapp.R;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Messages without a notification part, such as data-only messages, produce no
        // notification here.
        if(remoteMessage.getNotification()!=null)
        {
            showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Fills the notification layout's title and message views and sets its icon, so that layout
     * must contain views with the ids title, message and icon.
     */
    private RemoteViews getCustomDesign(String title,String message)
    {
        RemoteViews remoteViews=new RemoteViews(getApplicationContext().getPackageName(),R.layout.notification);
        remoteViews.setTextViewText(R.id.title,title);
        remoteViews.setTextViewText(R.id.message,message);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.logonew);
        return remoteViews;
    }

    public void showNotification(String title,String message)
    {
            Intent intent=new Intent(this,MainActivity.class);
            // CLEAR_TOP closes any activities above an existing MainActivity rather than stacking
            // a new one over them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent=PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);

            // The builder and the channel created below use this one id, so the two must stay
            // equal.
            String CHANNEL_ID="notification_channel";
            NotificationCompat.Builder builder=new NotificationCompat.Builder(getApplicationContext(),CHANNEL_ID)
                                                .setSmallIcon(R.drawable.logonew)
                                                .setAutoCancel(true)
                                                .setVibrate(new long[]{1000,1000,1000,1000,1000})
                                                .setOnlyAlertOnce(true)
                                                .setContentIntent(pendingIntent);

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                            builder=builder.setContent(getCustomDesign(title,message));
            else
                builder=builder.setContentTitle(title).setContentText(message).setSmallIcon(R.drawable.logonew);
            NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
            {
               NotificationChannel notificationChannel=new NotificationChannel(CHANNEL_ID,"web_app",NotificationManager.IMPORTANCE_HIGH);
               notificationManager.createNotificationChannel(notificationChannel);

            }

            // Id 0 is used for every message, so each new notification replaces the one still
            // showing.
            notificationManager.notify(0,builder.build());
    }
}
