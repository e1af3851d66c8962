/*
 * Callback interface that delivers a CashBoxAdapter and a separate finish notification.
 */
package com.sunmi.cashbox.callback;

import com.sunmi.cashbox.adapter.CashBoxAdapter;

public interface AdapterCallback {
    void onGetAdapter(CashBoxAdapter adapter);
    void onFinish();
}
