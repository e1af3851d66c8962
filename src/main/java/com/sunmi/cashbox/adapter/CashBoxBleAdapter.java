/*
 * Binds the shared command logic to a BlePortImpl for one scanned device and names the adapter
 * after the device's name, which the manager uses to drop duplicates.
 */
package com.sunmi.cashbox.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.sunmi.cashbox.io.BlePortImpl;

/**
 * Cash box Bluetooth Adapter
 */
public class CashBoxBleAdapter extends CashBoxAdapter {

    private final String name;

    public CashBoxBleAdapter(Context context, BluetoothDevice device) {
        super(new BlePortImpl(context, device), device.getName());
        this.name = device.getName();
    }

    @Override
    public String getAdapterName() {
        return name;
    }

}
