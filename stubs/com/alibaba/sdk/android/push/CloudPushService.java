// Stand-in for Aliyun push (not served; a push service): registration of this device for push messages.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void setNotificationSmallIcon(int iconId);

    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
