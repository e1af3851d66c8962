// Stand-in for Aliyun push (not served; a push service): the state of the push connection.
package com.alibaba.sdk.android.push;

public interface PushControlService {
    void setConnectionChangeListener(ConnectionChangeListener listener);

    void disconnect();

    void reconnect();

    boolean isConnected();

    interface ConnectionChangeListener {
        void onConnect();

        void onDisconnect(String code, String reason);
    }
}
