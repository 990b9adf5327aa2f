/*
 * Sets and cancels wake-up alarms that broadcast to AlarmReceiver. Both methods build the same
 * explicit intent for an action. A PendingIntent is found again by its request code and intent,
 * with extras not counted, so cancelling with the action and alarmId used to set an alarm reaches
 * that alarm.
 */
package org.cocos2dx.javascript.localPush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public class AlarmTimerUtil {

    /** Sets an alarm at wall-clock time (ms) that broadcasts action with params to AlarmReceiver. */
    public static void setAlarmTimer(Context context, int alarmId, long time, String action, Map<String, Serializable> params) {
        Intent intent = alarmIntent(context, action);
        for (Map.Entry<String, Serializable> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Setting the same alarmId and action again replaces the earlier alarm, and
        // FLAG_UPDATE_CURRENT gives it the newest extras.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static void cancelAlarmTimer(Context context, String action, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context, alarmId, alarmIntent(context, action), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    // Named explicitly: Android 8 and later deliver no implicit broadcast to a manifest receiver.
    private static Intent alarmIntent(Context context, String action) {
        return new Intent(context, AlarmReceiver.class).setAction(action);
    }
}
