// Stand-in for Aliyun push (not served; a push service): the answer to register().
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
