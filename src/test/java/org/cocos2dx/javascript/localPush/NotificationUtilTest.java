/*
 * Tests NotificationUtil's alarms against Robolectric's shadow alarm and notification managers.
 * notifyByAlarm must set one alarm per positive trigger time, numbering ids from 1 and saving the
 * highest in shared preferences. A fired alarm must post its object's notification.
 * clearAllNotifyMsg must cancel every alarm and remove shown notifications and the saved maximum.
 */
package org.cocos2dx.javascript.localPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    private final SharedPreferences preferences = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);

    /**
     * Tags every text field with the type, so a notification shows which object it came from;
     * times is copied into a mutable list.
     */
    private static NotifyObject notifyObject(int type, long firstTime, Long... times) {
        NotifyObject notifyObject = new NotifyObject();
        notifyObject.type = type;
        notifyObject.title = "title " + type;
        notifyObject.content = "content " + type;
        notifyObject.subText = "sub " + type;
        notifyObject.param = "param " + type;
        notifyObject.activityClass = AppActivity.class;
        notifyObject.firstTime = firstTime;
        notifyObject.times = new ArrayList<>(List.of(times));
        return notifyObject;
    }

    @Test
    public void alarmsAreSetShownAndCleared() throws Exception {
        long t1 = System.currentTimeMillis() + 60_000, t2 = t1 + 60_000, t3 = t2 + 60_000;
        Map<Integer, NotifyObject> map = new LinkedHashMap<>();
        // Object 7 gives t1 and t2, with its 0 skipped; object 8 has no times, so its firstTime t3
        // is used, making three alarms.
        map.put(1, notifyObject(7, 0, t1, 0L, t2));
        map.put(2, notifyObject(8, t3));
        NotificationUtil.notifyByAlarm(context, map);

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(3, scheduled.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(List.of(t1, t2, t3).get(i), (Long) scheduled.get(i).triggerAtTime);
            // Request codes 1, 2, 3 show that ids count only alarms actually set; the skipped 0
            // takes none.
            assertEquals(i + 1, shadowOf(scheduled.get(i).operation).getRequestCode());
        }
        assertEquals(3, preferences.getInt("KEY_MAX_ALARM_ID", 0));

        // This is object 7's t2 alarm; idling the main looper delivers its broadcast to
        // AlarmReceiver.
        scheduled.get(1).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The notification id is the object's type, 7, not its alarm id 2.
        Notification notification = notifications.getNotification(7);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("title 7", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("content 7", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("sub 7", notification.extras.getString(Notification.EXTRA_SUB_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("param 7", tap.getStringExtra("param"));

        // A restart sets the ids back to 1; fewer alarms then must not lower the saved maximum.
        Field count = NotificationUtil.class.getDeclaredField("count");
        // count hands out alarm ids; setting it to 0 makes the next alarm id 1.
        count.setAccessible(true);
        count.setInt(null, 0);
        // This alarm reuses id 1, below the saved maximum 3; if the maximum dropped to 1, clearing
        // would miss the earlier alarms 2 and 3.
        NotificationUtil.notifyByAlarm(context, Map.of(1, notifyObject(9, t1)));
        NotificationUtil.clearAllNotifyMsg(context);
        assertEquals(List.of(), alarms.getScheduledAlarms());
        assertEquals(0, notifications.size());
        assertFalse(preferences.contains("KEY_MAX_ALARM_ID"));
    }

    @Test
    public void timesOfZeroOrLessSetNoAlarm() {
        // Times are present, so firstTime is not used, and both 0 and -1 are skipped, leaving no
        // alarm.
        NotificationUtil.notifyByAlarm(context, Map.of(1, notifyObject(7, System.currentTimeMillis() + 60_000, 0L, -1L)));
        assertEquals(List.of(), alarms.getScheduledAlarms());
    }
}
