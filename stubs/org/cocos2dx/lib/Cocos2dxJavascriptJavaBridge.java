// Stand-in for the Cocos2d-x engine's JavaScript bridge: the engine evaluates the script in the
// game's JavaScript; this stand-in logs each script it is handed under the tag "JavaScript".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("JavaScript", script);
    }
}
