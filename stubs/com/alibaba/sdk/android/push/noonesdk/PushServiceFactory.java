// Stand-in for Aliyun push (not served; a push service): one in-process push service that registers at once with a
// device id kept across restarts, keeps the connection state, and records what it was set. deliver() is the push
// cloud's side: a notification for this device id, while connected, reaches the app's receiver (MessageReceiver).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.PushControlService;

import java.util.Map;
import java.util.UUID;

public final class PushServiceFactory {
    private static PushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // a new start of the app (a new application) is a new process with its own service
        if (service == null || service.context != app) service = new PushService(app);
    }

    /**
     * The push cloud sends a notification to the device [deviceId]: the app's receiver gets it when this device
     * registered and is connected. Returns whether it was sent.
     */
    public static boolean deliver(String deviceId, String title, String summary, Map<String, String> extraMap) {
        PushService s;
        synchronized (PushServiceFactory.class) {
            s = service;
        }
        if (s == null || !s.registered || !s.isConnected() || !s.deviceId.equals(deviceId)) return false;
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> e : extraMap.entrySet()) extras.putString(e.getKey(), e.getValue());
        Intent intent = new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(s.context.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, title).putExtra(MessageReceiver.EXTRA_SUMMARY, summary)
                .putExtra(MessageReceiver.EXTRA_MAP, extras);
        s.context.sendBroadcast(intent);
        return true;
    }

    public static CloudPushService getCloudPushService() {
        return service();
    }

    public static PushControlService getPushControlService() {
        return service();
    }

    private static synchronized PushService service() {
        if (service == null) throw new IllegalStateException("PushServiceFactory.init(context) first");
        return service;
    }

    public static final class PushService implements CloudPushService, PushControlService {
        private final Context context;
        private final String deviceId;
        /** What the app set: the notification icon, whether it registered, the listener of the connection. */
        public int notificationSmallIcon;
        public boolean registered;
        private boolean connected;
        private ConnectionChangeListener listener;

        PushService(Context context) {
            this.context = context;
            SharedPreferences prefs = context.getSharedPreferences("push.device", Context.MODE_PRIVATE);
            String id = prefs.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", id).apply();
            }
            deviceId = id;
        }

        @Override
        public void setNotificationSmallIcon(int iconId) {
            // Only recorded in this stub; the Aliyun SDK uses this icon on the notifications it
            // shows itself.
            notificationSmallIcon = iconId;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            registered = true;
            // Here the callback runs at once on the calling thread; the Aliyun SDK registers with
            // its servers and calls back later.
            if (callback != null) callback.onSuccess(deviceId);
            setConnected(true, null, null);
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public synchronized void setConnectionChangeListener(ConnectionChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void disconnect() {
            setConnected(false, "0", "disconnect");
        }

        @Override
        public void reconnect() {
            if (registered) setConnected(true, null, null);
        }

        @Override
        public synchronized boolean isConnected() {
            return connected;
        }

        private void setConnected(boolean connected, String code, String reason) {
            ConnectionChangeListener l;
            synchronized (this) {
                if (this.connected == connected) return;
                this.connected = connected;
                l = listener;
            }
            if (l == null) return;
            if (connected) l.onConnect();
            else l.onDisconnect(code, reason);
        }
    }
}
