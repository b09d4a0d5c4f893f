/*
 * Builds the download notification and cancels it again by id. getNotificationBuilder first makes
 * sure the channel exists on Android 8 and later, then returns a builder that the caller still has
 * to post; cancleNotification takes the id it was posted under.
 */
package com.norbetia.mall.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norbetia.mall.R;

/**
 * Notifications for the app update download: one channel per channelId, made on first use.
 */
public class MyNotificationUtils {

    public static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationCompat.Builder getNotificationBuilder(Context context, String title, String text, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeated
            // calls with the same channelId reuse one channel. The id also serves as the visible
            // channel name, and low importance keeps it silent.
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
            getManager(context).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    public static void cancleNotification(Context context, int id) {
        getManager(context).cancel(id);
    }
}
