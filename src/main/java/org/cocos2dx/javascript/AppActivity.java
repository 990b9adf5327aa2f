/*
 * Starts the game's activity and, after the engine's own setup, readies the rewarded video ads and
 * the local push notifications for it.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.cocos2dx.javascript.localPush.PushManager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardVideoManager.getInstance().init(this, this);
        PushManager.getInstance().init(this);
    }
}
