// Stand-in for the Cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt here): a plain
// Activity whose GL thread is the main looper, so runnables run in the order they are posted.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
