/*
 * Turns an alarm broadcast back into its notification: the NotifyObject serialized into the
 * KEY_NOTIFY extra is read back and handed to NotificationUtil to show.
 */
package org.cocos2dx.javascript.localPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;

/** Receives the TIMER_ACTION alarms that NotificationUtil sets and shows their notification. */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NotificationUtil.notifyByAlarmByReceiver(context, NotifyObject.from(intent.getStringExtra("KEY_NOTIFY")));
        } catch (IOException | ClassNotFoundException e) {
            // A stream or class-lookup failure is only logged, and nothing is shown.
            Log.d(TAG, "读取通知失败", e);
        }
    }
}
