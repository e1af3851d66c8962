/*
 * Keeps one process-wide manager that hands out cash box adapters: a single USB adapter built on
 * first request, or Bluetooth LE adapters found by a timed scan. getBleAdapter checks Bluetooth
 * support and state, ends any scan left from an earlier call, and then scans for five seconds.
 * Each accepted result becomes a CashBoxBleAdapter reported through onGetAdapter, and onFinish
 * marks the end of the scan. The adapter list, scan callback, timer and current AdapterCallback
 * are shared between calls, the scan callback and the timer thread.
 */
package com.sunmi.cashbox;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sunmi.cashbox.adapter.CashBoxAdapter;
import com.sunmi.cashbox.adapter.CashBoxBleAdapter;
import com.sunmi.cashbox.adapter.CashBoxUsbAdapter;
import com.sunmi.cashbox.callback.AdapterCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * SunmiCashBoxManager provides the control adapters for cash boxes,
 * reached over USB or found by a Bluetooth LE scan.
 */
public class SunmiCashBoxManager {

    /**
     * Fetched from the system BluetoothManager on the first BLE request that passes the feature
     * check, and reused afterwards.
     */
    private BluetoothAdapter bluetoothAdapter;

    private CashBoxUsbAdapter cashBoxUsbAdapter;

    /**
     * Adapters found by the current scan; filterBleDevice reads it to drop duplicate names, and
     * each new scan clears it.
     */
    private List<CashBoxBleAdapter> cashBoxBleAdapters;

    /**
     * Set while a scan runs; both the timer task and a following call use it to stop that scan,
     * and then clear it.
     */
    private ScanCallback scanCallback;

    /**
     * Receiver of the current scan's results; it is replaced at the start of each scan, after the
     * previous receiver gets onFinish.
     */
    private AdapterCallback adapterCallback;

    private Timer timer;

    private SunmiCashBoxManager() {
    }

    /**
     * The enum holder creates the instance once, during class initialization, so every caller gets
     * the same manager.
     */
    public static SunmiCashBoxManager getInstance() {
        return SingletonEnum.SINGLETON.getInstance();
    }

    /**
     * 获取 Usb 钱箱适配器
     *
     * @param context Application Context
     * @return Usb 钱箱适配器
     */
    public CashBoxAdapter getUsbAdapter(Context context) {
        // Built once; later calls return the same adapter and ignore the context they pass.
        if (cashBoxUsbAdapter == null) {
            cashBoxUsbAdapter = new CashBoxUsbAdapter(context);
        }
        return cashBoxUsbAdapter;
    }

    /**
     * Get the cashbox adapter
     *
     * @param name            To filter the name
     * @param context         Application Context
     * @param adapterCallback Callback for when a cashbox has been found
     */
    public void getBleAdapter(Context context, String name, AdapterCallback adapterCallback)
            throws SunmiCashBoxException {
        // Make sure bluetooth is supported on this device
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            throw new SunmiCashBoxException(SunmiCashBoxException.ERR_BLE_FEATURE);
        }
        if (bluetoothAdapter == null) {
            bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        // make sure bluetooth is enabled
        if (!bluetoothAdapter.isEnabled()) {
            throw new SunmiCashBoxException(SunmiCashBoxException.ERR_BLE_ENABLE);
        }
        if (cashBoxBleAdapters == null) {
            cashBoxBleAdapters = new ArrayList<>();
        }

        // A timer left from an earlier call means a scan may still be running, so this cancels its
        // timeout, stops its scan and tells its callback the scan is over before this call
        // replaces it.
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (scanCallback != null) {
                bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                scanCallback = null;
            }
            if (this.adapterCallback != null) {
                this.adapterCallback.onFinish();
            }
        }
        this.adapterCallback = adapterCallback;
        // Clearing the list here means results from this scan are checked only against adapters
        // found by this scan.
        cashBoxBleAdapters.clear();

        // Stop scanning after 5 seconds
        timer = new Timer();
        // After 5000 ms the task runs on the timer's own thread, stops the scan and sends
        // onFinish; it leaves the timer field set, so the next call still goes through the branch
        // above.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (scanCallback != null) {
                    bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                    scanCallback = null;
                }
                if (SunmiCashBoxManager.this.adapterCallback != null) {
                    SunmiCashBoxManager.this.adapterCallback.onFinish();
                }
            }
        }, 5000);
        // On each path above scanCallback ends up null, so a fresh callback is built that captures
        // this call's name and context.
        if (scanCallback == null) {
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    // Results that arrive while no callback is registered are dropped without
                    // being filtered.
                    if (SunmiCashBoxManager.this.adapterCallback != null) {
                        BluetoothDevice device = filterBleDevice(result, name);
                        if (device != null) {
                            // The adapter is given the application context rather than the
                            // caller's context.
                            CashBoxBleAdapter ble = new CashBoxBleAdapter(context.getApplicationContext(), device);
                            cashBoxBleAdapters.add(ble);
                            SunmiCashBoxManager.this.adapterCallback.onGetAdapter(ble);
                        }
                    }
                }
            };
        }
        // startScan is given no filter, so name filtering happens for each result in
        // filterBleDevice.
        bluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
    }



    /**
     * Get the cashbox adapter
     *
     * @param context         Application Context
     * @param adapterCallback Callback for when a cashbox has been found
     */
    public void getBleAdapter(Context context, AdapterCallback adapterCallback) throws SunmiCashBoxException {
        // A null name turns off the exact-name filter, so every distinctly named cash drawer is
        // reported.
        getBleAdapter(context, null, adapterCallback);
    }

    /**
     * Filter available device interface
     */
    private BluetoothDevice filterBleDevice(ScanResult result, String name) {
        // Only devices whose name starts with CashDrawer_00 pass. With a name given, the first
        // exact match is accepted and later ones are refused because the list is no longer empty.
        // Without a name, any name already in the list is refused. Example: results named
        // CashDrawer_001, CashDrawer_001 and CashDrawer_002, with no filter, give two adapters.
        String bleName = result.getDevice().getName();
        if (!TextUtils.isEmpty(bleName) && bleName.startsWith("CashDrawer_00")) {
            if (!TextUtils.isEmpty(name)) {
                if (name.equals(bleName) && cashBoxBleAdapters.size() == 0) {
                    return result.getDevice();
                }
            } else {
                boolean isAdd = true;
                for (CashBoxBleAdapter ble : cashBoxBleAdapters) {
                    if (ble.getAdapterName().equals(bleName)) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    return result.getDevice();
                }
            }
        }
        return null;
    }

    /**
     * An enum holder makes the JVM run the constructor exactly once, even when several threads
     * call getInstance at the same time.
     */
    private enum SingletonEnum {
        // definition Singleton's enumeration
        SINGLETON;
        private final SunmiCashBoxManager instance;

        SingletonEnum() {
            instance = new SunmiCashBoxManager();
        }

        private SunmiCashBoxManager getInstance() {
            return instance;
        }
    }
}
