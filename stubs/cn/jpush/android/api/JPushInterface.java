// Stand-in for the JPush SDK's client interface, local notifications only: each is shown through
// NotificationManager at its broadcast time, styled by the builder registered under its builder id.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
    private static final String CHANNEL_ID = "jpush_local";
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    private static final Set<Integer> localIds = new HashSet<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Object LOCAL = new Object();

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static void addLocalNotification(Context context, JPushLocalNotification local) {
        final Context app = context.getApplicationContext();
        long delay = Math.max(0, local.getBroadcastTime() - System.currentTimeMillis());
        handler.postAtTime(() -> show(app, local), LOCAL, SystemClock.uptimeMillis() + delay);
    }

    public static void clearLocalNotifications(Context context) {
        handler.removeCallbacksAndMessages(LOCAL);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : localIds) {
            manager.cancel(id);
        }
        localIds.clear();
    }

    private static void show(Context context, JPushLocalNotification local) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Only the icon, flags and defaults of a registered style are applied here; a custom
        // builder's layout is never used, unlike JPush, which lays the notification out with it.
        BasicPushNotificationBuilder style = builders.get((int) local.getBuilderId());
        builder.setContentTitle(local.getTitle())
                .setContentText(local.getContent())
                .setSmallIcon(style != null ? style.statusBarDrawable : context.getApplicationInfo().icon);
        Notification notification = builder.build();
        if (style != null) {
            notification.flags |= style.notificationFlags;
            notification.defaults = style.notificationDefaults;
        }
        int id = (int) local.getNotificationId();
        localIds.add(id);
        manager.notify(id, notification);
    }
}
