// Stand-in for Aliyun push (not served; a push service): the receiver of push notifications. Whoever delivers a
// message (the backend stand-in, through PushServiceFactory.deliver) sends it as a broadcast of ACTION_RECEIVE to the
// app's package with the extras "title", "summary" and the bundle "extraMap"; the app registers its receiver in the
// manifest for that action, as the SDK asks.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_MAP = "extraMap";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any intent counts as a notification here; the SDK also dispatches messages and clicks.
        Map<String, String> extraMap = new HashMap<>();
        Bundle extras = intent.getBundleExtra(EXTRA_MAP);
        if (extras != null) {
            for (String key : extras.keySet()) extraMap.put(key, extras.getString(key));
        }
        onNotification(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY), extraMap);
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);
}
