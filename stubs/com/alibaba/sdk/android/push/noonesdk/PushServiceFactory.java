// Stand-in for Aliyun push (not served; a push service): one in-process push service that registers at once with a
// device id kept across restarts, keeps the connection state, and records what it was set.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.PushControlService;

import java.util.UUID;

public final class PushServiceFactory {
    private static PushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        if (service == null) service = new PushService(context.getApplicationContext() != null ? context.getApplicationContext() : context);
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
        private final String deviceId;
        /** What the app set: the notification icon, whether it registered, the listener of the connection. */
        public int notificationSmallIcon;
        public boolean registered;
        private boolean connected;
        private ConnectionChangeListener listener;

        PushService(Context context) {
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
            notificationSmallIcon = iconId;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            registered = true;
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
