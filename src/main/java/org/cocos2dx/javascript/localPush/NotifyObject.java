package org.cocos2dx.javascript.localPush;

import android.app.Activity;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One notification to show by alarm. type is its notification id; times are wall-clock trigger
 * times in ms, and firstTime is used only when times is empty.
 */
public class NotifyObject implements Serializable {
    public int type;
    public String title;
    public String subText;
    public String content;
    public String param;
    public long firstTime;
    public List<Long> times = new ArrayList<>();
    public Class<? extends Activity> activityClass;

    /** Writes the object into a String that an alarm's Intent carries. */
    public static String to(NotifyObject notifyObject) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(notifyObject);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /** Reads back an object written by {@link #to}. */
    public static NotifyObject from(String text) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return (NotifyObject) in.readObject();
        }
    }
}
