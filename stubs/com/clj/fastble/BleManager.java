// Stand-in for FastBle's BleManager (not served; BLE devices), on Android's own Bluetooth LE API: scan()
// runs a BluetoothLeScanner scan for the configured time and reports each new device (none unless one is
// in range: under Robolectric, a ScanResult a test adds); connect() opens a GATT connection, discovers the
// services and reports success; indicate() subscribes a characteristic and hands its changes on. Callbacks
// come on the main thread, as FastBle's do.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int ERROR_TIMEOUT = 100;
    private static final int ERROR_GATT = 101;
    private static final int ERROR_OTHER = 102;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    /**
     * FastBle's enableLog turns on its BleLog output; this stub only stores the flag and logs
     * nothing.
     */
    public boolean enableLog;
    /**
     * reConnectCount and reConnectInterval are only stored: a failed connection here is reported
     * at once through onConnectFail, whereas FastBle retries it that many times at that interval
     * first.
     */
    public int reConnectCount;
    public long reConnectInterval;
    public int splitWriteNum;
    public long connectOverTime = 10000;
    /**
     * operateTimeout is never read here, so an indicate that gets no descriptor-write reply waits
     * forever, while FastBle fails it with a timeout after this many milliseconds.
     */
    public int operateTimeout = 5000;

    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback leScanCallback;
    private BleScanCallback scanCallback;
    private List<BleDevice> scanResults;
    private final Runnable scanTimeout = this::cancelScan;

    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : null;
    }

    public BleManager enableLog(boolean enable) {
        enableLog = enable;
        return this;
    }

    /**
     * FastBle caps the count at 10 and raises a negative interval to 0; this stub stores both as
     * given.
     */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    /**
     * FastBle ignores a count of zero or less and defaults to 20; here any value is kept and the
     * default is 0.
     */
    public BleManager setSplitWriteNum(int num) {
        splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        if (adapter != null) adapter.enable();
    }

    public synchronized BleScanState getScanSate() {
        return scanState;
    }

    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        synchronized (this) {
            if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
                main.post(() -> callback.onScanStarted(false));
                return;
            }
            scanState = BleScanState.STATE_SCANNING;
            scanCallback = callback;
            scanResults = new ArrayList<>();
            leScanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    onDeviceFound(this, result.getDevice());
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    for (ScanResult result : results) onDeviceFound(this, result.getDevice());
                }

                @Override
                public void onScanFailed(int errorCode) {
                    cancelScan();
                }
            };
        }
        main.post(() -> callback.onScanStarted(true));
        // No ScanFilter is passed and only the rule's timeout is used, so every advertising device
        // is reported, while FastBle also keeps only devices matching the rule's service UUIDs,
        // names and MAC.
        scanner.startScan(leScanCallback);
        if (scanRuleConfig.getScanTimeOut() > 0) main.postDelayed(scanTimeout, scanRuleConfig.getScanTimeOut());
    }

    private synchronized void onDeviceFound(ScanCallback from, BluetoothDevice device) {
        if (from != leScanCallback || device == null) return;
        for (BleDevice known : scanResults) {
            if (known.getMac().equals(device.getAddress())) return;
        }
        BleDevice bleDevice = new BleDevice(device);
        scanResults.add(bleDevice);
        BleScanCallback callback = scanCallback;
        main.post(() -> callback.onScanning(bleDevice));
    }

    public void cancelScan() {
        BleScanCallback callback;
        List<BleDevice> found;
        synchronized (this) {
            if (scanState != BleScanState.STATE_SCANNING) return;
            main.removeCallbacks(scanTimeout);
            BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
            if (scanner != null) scanner.stopScan(leScanCallback);
            callback = scanCallback;
            found = scanResults;
            scanState = BleScanState.STATE_IDLE;
            leScanCallback = null;
            scanCallback = null;
            scanResults = null;
        }
        main.post(() -> callback.onScanFinished(found));
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BleDevice bleDevice = new BleDevice(adapter != null ? adapter.getRemoteDevice(mac) : null);
        if (!isBlueEnable()) {
            main.post(() -> callback.onConnectFail(bleDevice, new BleException(ERROR_OTHER, "Bluetooth not enable!")));
            return null;
        }
        Connection previous = connections.remove(bleDevice.getMac());
        if (previous != null) previous.close();
        Connection connection = new Connection(bleDevice, callback);
        connections.put(bleDevice.getMac(), connection);
        callback.onStartConnect();
        // autoConnect is always false here; FastBle takes it from the scan rule's isAutoConnect.
        connection.gatt = bleDevice.getDevice().connectGatt(context, false, connection, BluetoothDevice.TRANSPORT_LE);
        main.postDelayed(connection.timeout, connectOverTime);
        return connection.gatt;
    }

    public boolean isConnected(String mac) {
        Connection connection = mac != null ? connections.get(mac) : null;
        return connection != null && connection.connected;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Connection connection : connections.values()) {
            if (connection.connected) devices.add(connection.device);
        }
        return devices;
    }

    public void indicate(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                         boolean useCharacteristicDescriptor, BleIndicateCallback callback) {
        Connection connection = bleDevice != null ? connections.get(bleDevice.getMac()) : null;
        if (connection == null || !connection.connected) {
            main.post(() -> callback.onIndicateFailure(new BleException(ERROR_OTHER, "This device not connect!")));
            return;
        }
        BluetoothGattService service = connection.gatt.getService(UUID.fromString(serviceUuid));
        BluetoothGattCharacteristic characteristic =
                service != null ? service.getCharacteristic(UUID.fromString(characteristicUuid)) : null;
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            main.post(() -> callback.onIndicateFailure(new BleException(ERROR_OTHER, "this characteristic not support indicate!")));
            return;
        }
        if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
            main.post(() -> callback.onIndicateFailure(new BleException(ERROR_OTHER, "gatt setCharacteristicNotification fail")));
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                useCharacteristicDescriptor ? characteristic.getUuid() : CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            main.post(() -> callback.onIndicateFailure(new BleException(ERROR_OTHER, "descriptor equals null")));
            return;
        }
        connection.indications.put(characteristic.getUuid(), callback);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        if (!connection.gatt.writeDescriptor(descriptor)) {
            connection.indications.remove(characteristic.getUuid());
            main.post(() -> callback.onIndicateFailure(new BleException(ERROR_OTHER, "gatt writeDescriptor fail")));
        }
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) return;
        Connection connection = connections.remove(bleDevice.getMac());
        if (connection == null) return;
        boolean wasConnected = connection.connected;
        connection.close();
        if (wasConnected) {
            // This is reported at once, with status 0 and the GATT already closed; FastBle reports
            // it only when the system's disconnect callback arrives, with that callback's status.
            main.post(() -> connection.callback.onDisConnected(true, connection.device, connection.gatt, 0));
        }
    }

    public void destroy() {
        cancelScan();
        for (Connection connection : new ArrayList<>(connections.values())) {
            disconnect(connection.device);
        }
    }

    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleIndicateCallback> indications = new ConcurrentHashMap<>();
        final Runnable timeout = () -> fail(ERROR_TIMEOUT, "Timeout Exception Occurred!");
        volatile BluetoothGatt gatt;
        volatile boolean connected;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        private boolean current() {
            return connections.get(device.getMac()) == this;
        }

        void close() {
            main.removeCallbacks(timeout);
            connected = false;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        private void fail(int code, String description) {
            if (!current() || connected) return;
            connections.remove(device.getMac());
            close();
            main.post(() -> callback.onConnectFail(device, new BleException(code, description)));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (!current()) return;
            if (gatt == null) gatt = g;
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                main.post(() -> {
                    if (current() && !g.discoverServices()) fail(ERROR_GATT, "GATT discover services exception occurred!");
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                if (connected) {
                    connections.remove(device.getMac());
                    close();
                    main.post(() -> callback.onDisConnected(false, device, g, status));
                } else {
                    fail(ERROR_GATT, "Gatt Exception Occurred! status=" + status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (!current() || connected) return;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(ERROR_GATT, "GATT discover services exception occurred! status=" + status);
                return;
            }
            main.removeCallbacks(timeout);
            connected = true;
            main.post(() -> callback.onConnectSuccess(device, g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BleIndicateCallback indicateCallback = indications.get(descriptor.getCharacteristic().getUuid());
            if (indicateCallback == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                main.post(indicateCallback::onIndicateSuccess);
            } else {
                indications.remove(descriptor.getCharacteristic().getUuid());
                main.post(() -> indicateCallback.onIndicateFailure(new BleException(ERROR_GATT, "gatt status=" + status)));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            BleIndicateCallback indicateCallback = indications.get(characteristic.getUuid());
            byte[] value = characteristic.getValue();
            if (indicateCallback == null || value == null) return;
            byte[] data = value.clone();
            main.post(() -> indicateCallback.onCharacteristicChanged(data));
        }
    }
}
