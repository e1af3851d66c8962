/*
 * Callback interface that reports either a string result or an error message.
 */
package com.sunmi.cashbox.callback;

public interface ResultCallback {
    void onResult(String fun);
    void onError(String msg);
}
