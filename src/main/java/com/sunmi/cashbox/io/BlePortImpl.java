/*
 * Implements Port over a Bluetooth LE GATT link. connect checks bonding, opens GATT, then blocks
 * on conLock while the callbacks discover services, look up a characteristic by a fixed UUID and
 * enable its notifications. The characteristic is stored only when the descriptor write succeeds.
 * write sets the characteristic value and waits on retLock for onCharacteristicWrite to report a
 * status. read waits on retLock for a notification payload that onCharacteristicChanged leaves in
 * retLock.value. Both locks are shared between caller threads and the GATT callback thread, and
 * write returns 0 until a connect has stored the characteristic.
 */
package com.sunmi.cashbox.io;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.sunmi.cashbox.SunmiCashBoxException;

import java.util.List;
import java.util.UUID;

public class BlePortImpl implements Port {

    /**
     * Gates the Log.d calls in the callbacks and in setCharacteristicNotification.
     */
    private static final Boolean isDebug = false;
    private static final String TAG = "BlePortImpl";

    private final BluetoothDevice bluetoothDevice;
    private final Context context;

    private BluetoothGatt bluetoothGatt;
    /**
     * Set only by onDescriptorWrite on success and cleared by disconnect; while it is null, write
     * returns 0.
     */
    private BluetoothGattCharacteristic bluetoothGattCharacteristic;

    /**
     * Monitor and holder for the write status and the latest notification payload, handed from
     * GATT callbacks to write and read.
     */
    private final RetLock retLock;
    /**
     * Monitor that connect and disconnect wait on; the connection-state, service-discovery and
     * descriptor-write callbacks notify it.
     */
    private final Object conLock;

    public BlePortImpl(Context context, BluetoothDevice device) {
        this.context = context;
        this.bluetoothDevice = device;
        this.retLock = new RetLock();
        this.conLock = new Object();
    }

    @Override
    public void connect() throws SunmiCashBoxException {
        // An unbonded device starts pairing and fails at once, so the caller must call connect
        // again once bonding completes.
        if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            bluetoothDevice.createBond();
            throw new SunmiCashBoxException("Bluetooth pairing failed!");
        }
        // A repeated connect reuses the existing GATT instead of opening a second one.
        if (bluetoothGatt == null) {
            bluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback);
        }
        synchronized (conLock) {
            try {
                // Returns after a notify or after 5 s with no error either way; a failed setup
                // shows up only as write returning 0.
                conLock.wait(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void disconnect() {
        if (bluetoothGatt != null) {
            synchronized (conLock) {
                try {
                    // Disconnect is requested while holding conLock, so the callback's notify
                    // cannot run before this thread is waiting.
                    bluetoothGatt.disconnect();
                    conLock.wait(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Close and clear run even after a timeout, so the next connect builds a fresh GATT.
            bluetoothGatt.close();
            bluetoothGatt = null;
            bluetoothGattCharacteristic = null;
        }
    }

    @Override
    public int write(byte[] data) {
        if (bluetoothGattCharacteristic != null) {
            synchronized (retLock) {
                // Drops any unread notification so a following read waits for the reply to this
                // write.
                retLock.value = null;
            }
            bluetoothGattCharacteristic.setValue(data);
            if (bluetoothGatt != null && bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic)) {
                synchronized (retLock) {
                    // Returns data.length only if onCharacteristicWrite reports GATT_SUCCESS
                    // within 5 s; otherwise 0.
                    retLock.result = false;
                    try {
                        retLock.wait(5000);
                        if (retLock.result) {
                            return data.length;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int read(byte[] buffer) {
        // A payload that arrived before read was called is returned at once without waiting;
        // otherwise read waits up to 15 s.
        synchronized (retLock) {
            retLock.result = false;
            try {
                if (retLock.value == null) {
                    retLock.wait(15000);
                }
                if (retLock.value != null) {
                    // Excess bytes are lost because value is cleared: a 20-byte notification read
                    // into an 8-byte buffer returns 8 and discards 12.
                    int length = Math.min(buffer.length, retLock.value.length);
                    System.arraycopy(retLock.value, 0, buffer, 0, length);
                    retLock.value = null;
                    return length;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns the writeDescriptor result, or false when local enabling fails or the characteristic
     * has no descriptors.
     */
    private boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        boolean re = gatt.setCharacteristicNotification(characteristic, true);
        if (isDebug) {
            Log.d(TAG, "setCharacteristicNotification: " + re);
        }
        if (re) {
            // Only the first descriptor is written
            for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
            }
        }
        return false;
    }

    private final BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (isDebug) {
                Log.d(TAG, "onConnectionStateChange: " + newState);
            }
            // Connecting starts discovery and leaves connect waiting; any other state wakes
            // whichever of connect or disconnect is waiting.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else {
                synchronized (conLock) {
                    conLock.notify();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> serviceList = gatt.getServices();
                for (BluetoothGattService service : serviceList) {
                    List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                    for (BluetoothGattCharacteristic characteristic : characteristicList) {
                        if (characteristic.getUuid().equals(UUID.fromString("bef8d6c9-9c21-4c9e-b632-bd58c1009f9f"))) {
                            // After a descriptor write is queued, connect stays blocked until
                            // onDescriptorWrite notifies.
                            if (setCharacteristicNotification(bluetoothGatt, characteristic)) {
                                return;
                            }
                        }
                    }
                }
            }
            // Reached on failed discovery or when no matching characteristic could be enabled;
            // connect then wakes with no characteristic stored.
            synchronized (conLock) {
                conLock.notify();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (isDebug) {
                Log.d(TAG, "onDescriptorWrite: " + status);
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bluetoothGattCharacteristic = descriptor.getCharacteristic();
            }
            synchronized (conLock) {
                conLock.notify();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (isDebug) {
                Log.d(TAG, "onCharacteristicWrite: " + status);
            }
            synchronized (retLock) {
                // The waiting write reads this flag to decide between data.length and 0.
                retLock.result = status == BluetoothGatt.GATT_SUCCESS;
                retLock.notify();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (isDebug) {
                Log.d(TAG, "onCharacteristicChanged : " + characteristic.getValue().length);
            }
            // Each notification overwrites any payload that has not been read yet.
            synchronized (retLock) {
                retLock.result = true;
                retLock.value = characteristic.getValue();
                retLock.notify();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            super.onCharacteristicChanged(gatt, characteristic, value);
            if (isDebug) {
                Log.d(TAG, "onCharacteristicChanged : " + value.length);
            }
            synchronized (retLock) {
                retLock.result = true;
                retLock.value = value;
                retLock.notify();
            }
        }
    };

    /**
     * Shared state guarded by its own monitor.
     */
    private static class RetLock {
        boolean result;
        byte[] value;
    }
}
