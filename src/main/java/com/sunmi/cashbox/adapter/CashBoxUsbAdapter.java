/*
 * Binds the shared command logic to a UsbPortImpl created with the vendor and product ids below,
 * under the fixed name CashDrawer_USB.
 */
package com.sunmi.cashbox.adapter;

import android.content.Context;

import com.sunmi.cashbox.io.UsbPortImpl;

/**
 * Cash box USB Adapter
 */
public class CashBoxUsbAdapter extends CashBoxAdapter {

    public static final int VID = 0x324F;
    public static final int PID = 0x0191;

    public CashBoxUsbAdapter(Context context) {
        super(new UsbPortImpl(context, VID, PID, 9600), "CashDrawer_USB");
    }
}
