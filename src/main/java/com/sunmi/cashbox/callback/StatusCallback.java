/*
 * Callback interface that reports raw status bytes or an error message string.
 */
package com.sunmi.cashbox.callback;

public interface StatusCallback {
    void onStatus(byte[] status);
    void onError(String msg);
}
