/*
 * Schedules and shows local notifications. notifyByAlarm walks a map of NotifyObject and, for each
 * positive time (or firstTime when times is empty), asks AlarmTimerUtil for an alarm with a fresh
 * id from the static counter. The params map it passes carries the object's type and its
 * serialized form. It then records the highest id used under KEY_MAX_ALARM_ID in
 * SharedPreferences. notifyByAlarmByReceiver is the display side and builds one notification
 * through notifyMsg, using the type as the notification id. clearAllNotifyMsg cancels visible
 * notifications and every alarm id from 1 up to the stored maximum, so that preference key is the
 * state shared between scheduling and clearing.
 */
package org.cocos2dx.javascript.localPush;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.aft.newsupertower.overseas.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NotificationUtil {
    private static final String TAG = "NotificationUtil";
    /**
     * Alarm id counter for this process; it is pre-incremented, so the first id is 1, which is
     * where clearAllNotifyMsg starts cancelling.
     */
    private static int count = 0;

    @SuppressLint("ApplySharedPref")
    public static void notifyByAlarm(final Context context,Map<Integer,NotifyObject> notifyObjectMap){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing key or a null value leaves the whole loop, so entries visited after it are not
        // scheduled.
        for (Integer notifyId :notifyObjectMap.keySet()) {
            if(!notifyObjectMap.containsKey(notifyId)){
                break;
            }
            NotifyObject notifyObject = notifyObjectMap.get(notifyId);
            if(notifyObject == null){
                break;
            }
            // When times has entries, firstTime is ignored and each positive time gets its own
            // alarm; for times {t1, 0, t2} two alarms are set with the next two ids, and the zero
            // is skipped.
            if(notifyObject.times.size() > 0) {
                for (long time : notifyObject.times) {
                    if (time > 0) {
                        try {
                            Map<String, Serializable> paramsMap = new HashMap<String, Serializable>();
                            paramsMap.put("KEY_NOTIFY_ID", notifyObject.type);
                            // If serializing throws, setAlarmTimer is never reached, so count is
                            // not incremented and that time is only logged.
                            paramsMap.put("KEY_NOTIFY", NotifyObject.to(notifyObject));
                            AlarmTimerUtil.setAlarmTimer(context, ++count, time, "TIMER_ACTION", paramsMap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }else{
                if(notifyObject.firstTime > 0){
                    try {
                        Map<String, Serializable> paramsMap = new HashMap<String, Serializable>();
                        paramsMap.put("KEY_NOTIFY_ID", notifyObject.type);
                        paramsMap.put("KEY_NOTIFY", NotifyObject.to(notifyObject));
                        Log.d("firstTime","firstTime "+notifyObject.firstTime);
                        AlarmTimerUtil.setAlarmTimer(context, ++count, notifyObject.firstTime, "TIMER_ACTION", paramsMap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        SharedPreferences spf = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        // count is static and starts at 0 in each process, so ids restart at 1 after a restart; the
        // saved maximum only grows until clearAllNotifyMsg removes it.
        editor.putInt("KEY_MAX_ALARM_ID", Math.max(count, spf.getInt("KEY_MAX_ALARM_ID", 0)));
        // commit writes synchronously, so the maximum id is on disk before the method returns.
        editor.commit();
    }

    public static void notifyByAlarmByReceiver(final Context context,NotifyObject notifyObject){
        Log.d("notifyByAlarmByReceiver", "notifyByAlarmByReceiver=="+context);
        if(context == null || notifyObject == null ){
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The type is the notification id, so a later alarm of the same type replaces the
        // notification already shown; the current time is passed as when, so the when <= 0 check
        // in notifyMsg always passes on this path.
        notifyMsg(context, notifyObject, notifyObject.type, System.currentTimeMillis(), notificationManager);
    }

    private static void notifyMsg(final Context context,NotifyObject notifyObject,final int notifyId,long when,NotificationManager notificationManager) {
        Log.d("notifyMsg", "notifyMsg==");
        if(context == null || notifyObject == null) {
            return;
        }
        if(notificationManager == null){
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if(when <= 0){
            return;
        }
        Notification notification = null;
        // The tap opens notifyObject.activityClass, and param is attached only when it is
        // non-blank.
        Intent intent = new Intent(context, notifyObject.activityClass);
        if(notifyObject.param != null && notifyObject.param.trim().length()>0){
            intent.putExtra("param", notifyObject.param);
        }
        String messageContent = notifyObject.content;
        Log.d("notifyMsg","notifyMsg=="+messageContent);
        // The request code is the notification id and the extras are updated, so each tap opens
        // with its own param.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Three builders are chosen by SDK level: O and up use a notification channel, M up to O
        // use NotificationCompat, and Jelly Bean through Lollipop MR1 use Notification.Builder.
        // Below Jelly Bean notification stays null and nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            String CHANNEL_NAME= "notice";
            // The channel is created on every call, but Android fixes a channel's lights and
            // vibration at first creation, so later calls with this id do not change them.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setDescription("just show notice");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            // Android reads this pattern as alternating durations in milliseconds, starting with a
            // wait before the first vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});


            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder builder = new Notification.Builder(context,CHANNEL_ID);
            builder.setAutoCancel(true)//点击后让通知将消失
                    .setContentIntent(pendingIntent)
                    .setContentTitle(notifyObject.title)
                    .setContentText(notifyObject.content)
                    .setOngoing(false)
                    .setSmallIcon(R.mipmap.push_icon)//通知首次出现在通知栏，带上升动画效果的
                    .setWhen(System.currentTimeMillis());
            // A subtext is set only when it has non-whitespace content, and the same rule applies
            // in the other two branches.
            if(notifyObject.subText != null && notifyObject.subText.trim().length()>0){
                builder.setSubText(notifyObject.subText);
            }
            notification= builder.build();


        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(notifyObject.title)
                    .setContentText(messageContent)
                    .setSmallIcon(R.mipmap.push_icon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)//点击后让通知将消失
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis());

            if(notifyObject.subText != null && notifyObject.subText.trim().length()>0){
                builder.setSubText(notifyObject.subText);
            }

            notification = builder.build();
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN&& Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {

            Notification.Builder builder = new Notification.Builder(context);
            builder.setAutoCancel(true)//点击后让通知将消失
                    .setContentIntent(pendingIntent)
                    .setContentTitle(notifyObject.title)
                    .setContentText(messageContent)
                    .setOngoing(false)
                    .setSmallIcon(R.mipmap.push_icon)//通知首次出现在通知栏，带上升动画效果的
                    .setWhen(System.currentTimeMillis());

            if(notifyObject.subText != null && notifyObject.subText.trim().length()>0){
                builder.setSubText(notifyObject.subText);
            }
            notification = builder.build();
        }

        // Only a built notification is posted, under notifyId, replacing any earlier one with that
        // id.
        if(notification != null){
            notificationManager.notify(notifyId, notification);
        }
    }

    /**
     * Any exception is only logged, so callers such as PushManager.init carry on even if clearing
     * fails.
     */
    public static void clearAllNotifyMsg(final Context context) {
        try{
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            SharedPreferences sharedPreferences = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION",Context.MODE_PRIVATE);
            int alarmCount = sharedPreferences.getInt("KEY_MAX_ALARM_ID",0);
            // With a stored maximum of 5, alarms 1 through 5 for TIMER_ACTION are cancelled; with
            // no stored value the loop does not run.
            for(int index = 1; index <= alarmCount;index++) {
                AlarmTimerUtil.cancelAlarmTimer(context,"TIMER_ACTION", index);
            }
            // Removing the key lets the next notifyByAlarm store its own counter value rather than
            // the larger old maximum.
            sharedPreferences.edit().remove("KEY_MAX_ALARM_ID").commit();
        }catch(Exception e){
            Log.d(TAG, "取消通知失败", e);
        }
    }
}
