/*
 * Wraps JPush local notifications for the game. init stores the context, clears alarm-based
 * notifications through NotificationUtil and registers the basic notification builder under id 1.
 * addNotification schedules a JPush local notification delaySecond seconds from now with an
 * increasing id, and cancelLocalNotification clears all JPush local notifications. init must run
 * first, because the static methods use the stored context.
 */
package org.cocos2dx.javascript.localPush;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.aft.newsupertower.overseas.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushManager {

    private static PushManager mInstace;

    private static Context mainActive;

    /**
     * Used as the local notification id; it starts at 1, grows by one after each add and starts
     * again from 1 in each new process.
     */
    private static int count = 1;

    private static Map<Integer, NotifyObject> notifyObjects;

    public static PushManager getInstance() {
        if (mInstace == null) {
            mInstace = new PushManager();
        }
        return mInstace;
    }

    public void init(Context context) {
        mainActive = context;
        NotificationUtil.clearAllNotifyMsg(mainActive);
        setStyleBasic();
    }

    public static Context getContext() {
        return mainActive;
    }

    public static void addNotification(String delaySecond, String title, String text) {

        Log.d("addNotification", "addNotification");

        long currentTimeS = System.currentTimeMillis(); // 当前时间戳
        JPushLocalNotification ln = new JPushLocalNotification();
        // The local notification uses builder id 0, not the id 1 registered in setStyleBasic.
        ln.setBuilderId(0);
        ln.setContent(text);
        ln.setTitle(title);
        ln.setNotificationId(count);
        // delaySecond must be a decimal integer string, or parseLong throws NumberFormatException;
        // "60" gives a broadcast time of now plus 60000 ms.
        ln.setBroadcastTime(currentTimeS +  Long.parseLong(delaySecond) * 1000); // delaySecond 秒后推送
        Map map = new HashMap<>();
        map.put("name", "jpush");
        map.put("test", "111");
        // Every local notification carries the same fixed extras JSON, built from the two map
        // entries.
        ln.setExtras(new JSONObject(map).toString());
        JPushInterface.addLocalNotification(getContext(), ln);
        count += 1;
    }

    public static void cancelLocalNotification() {
        JPushInterface.clearLocalNotifications(getContext());
    }




    // 一：基本样式
    private void setStyleBasic() {
        // JPush uses the style stored under this id for notifications that request builder 1.
        final int builderId = 1;
        final BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getContext());

		/* ###Option 通知栏图标设置 */
        builder.statusBarDrawable = R.mipmap.push_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  // 设置为铃声
        JPushInterface.setPushNotificationBuilder(builderId, builder);

    }
    // 三：自定义通知栏样式
    private void setStyleCustom() {
        // Registers a layout-based style under id 2, passing the layout's icon, title and text
        // view ids to the builder.
        final int builderId = 2;
        // 将自定义的 标题 / 内容 / 图标 ID[Res id] 传入创建 builder
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
                getContext(), R.layout.customer_notitfication_layout,
                R.id.icon, R.id.title, R.id.text);
        builder.statusBarDrawable = R.mipmap.push_icon;
        builder.layoutIconDrawable = R.mipmap.push_icon;
        builder.developerArg0 = "developerArg2";
        JPushInterface.setPushNotificationBuilder(builderId, builder);
    }
}
