/*
 * Operations a cash box adapter offers; results come back through callbacks rather than return
 * values, because CashBoxAdapter runs each request on a worker thread.
 */
package com.sunmi.cashbox.adapter;

import com.sunmi.cashbox.callback.ResultCallback;
import com.sunmi.cashbox.callback.StatusCallback;

/**
 * Operations supported by a cash box adapter
 */
public interface Control {

    String getAdapterName();

    void getSerialNo(ResultCallback callback);

    void getVersion(ResultCallback callback);

    void openCashBox(long onTime, long offTime, ResultCallback callback);

    void cashBoxStatus(StatusCallback callback);
}
