/*
 * Tests PushManager's local notifications, which run through JPushInterface and appear on the main
 * looper at their broadcast time, so the tests advance that looper's clock to reach them. Each
 * test starts the app first, so PushManager is initialised.
 */
package org.cocos2dx.javascript.localPush;

import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Notification ids grow for the life of the process, so the test of ids runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PushManagerTest {
    private ShadowNotificationManager notifications;

    @Before
    public void startApp() {
        notifications = shadowOf((NotificationManager) start().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static void wait(int seconds) {
        // Runs every task due within the given seconds, showing any notification whose time has
        // come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertShows(int id, String title, String text) {
        Notification notification = notifications.getNotification(id);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void addNotificationShowsEachAtItsTime() {
        // Delays are strings of seconds: A is due at 60 and B at 120.
        PushManager.addNotification("60", "A", "a");
        PushManager.addNotification("120", "B", "b");
        assertEquals(0, notifications.size());

        wait(60);
        assertEquals(1, notifications.size());
        assertShows(1, "A", "a");

        wait(60);
        assertEquals(2, notifications.size());
        assertShows(2, "B", "b");
    }

    @Test
    public void addNotificationWithDelayThatIsNoNumberThrows() {
        // The delay is parsed as a number, and its NumberFormatException reaches the caller.
        assertThrows(NumberFormatException.class, () -> PushManager.addNotification("soon", "A", "a"));
    }

    @Test
    public void cancelLocalNotificationClearsShownAndScheduled() {
        PushManager.addNotification("60", "A", "a");
        PushManager.addNotification("120", "B", "b");
        wait(60);
        assertEquals(1, notifications.size());

        // At this point A is shown and B still has 60 of its 120 seconds to wait; cancelling must
        // remove the one and stop the other.
        PushManager.cancelLocalNotification();
        wait(120);
        assertEquals(List.of(), notifications.getAllNotifications());
    }
}
