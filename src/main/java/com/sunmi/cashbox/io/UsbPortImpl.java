/*
 * Implements Port over a USB CDC serial device chosen by vendor and product id. connect finds the
 * first matching device and requests permission through a broadcast PendingIntent. It then waits
 * on permissionLock until mUsbReceiver notifies or 15 s pass. Next it claims the control and data
 * interfaces, picks the in and out endpoints, and sends line coding and DTR/RTS control requests.
 * write and read are bulk transfers that return -1 until a connection is open. The receiver is
 * registered at construction and on each connect, and unregistered on disconnect.
 */
package com.sunmi.cashbox.io;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.sunmi.cashbox.SunmiCashBoxException;

public class UsbPortImpl implements Port {

    private final int pid;
    private final int vid;
    private final int baudRate;
    private final Context context;

    private UsbInterface ctrlInterface;
    private UsbInterface dataInterface;
    private UsbEndpoint inEndPoint;
    private UsbEndpoint outEndPoint;
    private UsbDeviceConnection connection;

    private final Object permissionLock;
    /**
     * Tracks registration because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered;

    public UsbPortImpl(Context context, int vid, int pid, int baudRate) {
        this.context = context;
        this.vid = vid;
        this.pid = pid;
        this.baudRate = baudRate;
        this.permissionLock = new Object();
        registerUsbReceiver();
    }

    @Override
    public void connect() throws SunmiCashBoxException {
        // Registers again after an earlier disconnect has unregistered the receiver.
        registerUsbReceiver();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager != null) {
            for (UsbDevice device : manager.getDeviceList().values()) {
                // Only the first device matching both ids is used; with a null manager or no
                // match, the exception below is thrown.
                if (isMatch(device)) {
                    requestUsbPermission(manager, device);
                    return;
                }
            }
        }
        throw new SunmiCashBoxException("Device not found!");
    }

    @Override
    public void disconnect() {
        unregisterUsbReceiver();
        if (connection != null) {
            if (ctrlInterface != null) {
                // Interfaces are released before the connection is closed.
                connection.releaseInterface(ctrlInterface);
                ctrlInterface = null;
            }
            if (dataInterface != null) {
                connection.releaseInterface(dataInterface);
                dataInterface = null;
            }
            connection.close();
            connection = null;
            inEndPoint = null;
            outEndPoint = null;
        }
    }

    @Override
    public int write(byte[] data) {
        if (connection != null && outEndPoint != null) {
            // bulkTransfer returns the byte count sent, or a negative value on failure or after
            // the 5 s timeout.
            return connection.bulkTransfer(outEndPoint, data, data.length, TIMEOUT);
        }
        return -1;
    }

    @Override
    public int read(byte[] buffer) {
        if (connection != null && inEndPoint != null) {
            // Reads at most buffer.length bytes and waits up to 15 s.
            return connection.bulkTransfer(inEndPoint, buffer, buffer.length, LONG_TIMEOUT);
        }
        return -1;
    }

    private void registerUsbReceiver() {
        if (receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        context.registerReceiver(mUsbReceiver, filter);
        receiverRegistered = true;
    }

    private void unregisterUsbReceiver() {
        if (!receiverRegistered) {
            return;
        }
        context.unregisterReceiver(mUsbReceiver);
        receiverRegistered = false;
    }

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Wakes the waiter whether permission was granted or denied; requestUsbPermission
            // rechecks with hasPermission afterward.
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (permissionLock) {
                    permissionLock.notify();
                }
            }
        }
    };

    private boolean isMatch(UsbDevice device) {
        return device.getVendorId() == vid && device.getProductId() == pid;
    }

    private void requestUsbPermission(UsbManager manager, UsbDevice device) throws SunmiCashBoxException {
        int flags = 0;
        if (!manager.hasPermission(device)) {
            // Android 12 and later require an explicit mutability flag, and the system adds
            // permission extras to this intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_MUTABLE;
            }
            manager.requestPermission(device, PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), flags));
            synchronized (permissionLock) {
                try {
                    permissionLock.wait(15000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Both a denial and a 15 s timeout with no broadcast end in this exception.
        if (!manager.hasPermission(device)) {
            throw new SunmiCashBoxException("Not obtaining Usb permission!");
        } else if (!openDevice(device)) {
            throw new SunmiCashBoxException("Open Usb device failed!");
        }
        setConfig();
    }

    private boolean openDevice(UsbDevice device) {
        // A CDC device needs at least a control interface and a data interface.
        if (device.getInterfaceCount() < 2) {
            return false;
        }
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return false;
        }
        connection = usbManager.openDevice(device);
        if (device.getInterfaceCount() < 2) {
            return false;
        }
        ctrlInterface = device.getInterface(0);
        // Interface 0 must be the communication class and interface 1 the CDC data class, or
        // opening fails.
        if (ctrlInterface.getInterfaceClass() != UsbConstants.USB_CLASS_COMM) {
            return false;
        } else if (connection == null || !connection.claimInterface(ctrlInterface, true)) {
            return false;
        }
        dataInterface = device.getInterface(1);
        if (dataInterface.getInterfaceClass() != UsbConstants.USB_CLASS_CDC_DATA) {
            return false;
        } else if (connection == null || !connection.claimInterface(dataInterface, true)) {
            return false;
        }
        // Endpoints are chosen by direction only; if several share a direction, the last one wins.
        for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
            if (dataInterface.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
                inEndPoint = dataInterface.getEndpoint(i);
            }
            if (dataInterface.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_OUT) {
                outEndPoint = dataInterface.getEndpoint(i);
            }
        }
        return true;
    }

    /**
     * Releases both interfaces, then closes and clears the connection and endpoints, the same
     * steps disconnect takes.
     */
    private void closeDevice() {
        if (connection != null) {
            if (ctrlInterface != null) {
                connection.releaseInterface(ctrlInterface);
                ctrlInterface = null;
            }
            if (dataInterface != null) {
                connection.releaseInterface(dataInterface);
                dataInterface = null;
            }
            connection.close();
            connection = null;
            inEndPoint = null;
            outEndPoint = null;
        }
    }

    private void setConfig() {
        // Seven-byte line coding: a little-endian baud rate, then stop bits, parity and data bits.
        // For example, 9600 (0x2580) becomes 0x80, 0x25, 0x00, 0x00.
        byte[] lineRequest = new byte[7];
        lineRequest[0] = (byte) (baudRate & 0xff);
        lineRequest[1] = (byte) ((baudRate >> 8) & 0xff);
        lineRequest[2] = (byte) ((baudRate >> 16) & 0xff);
        lineRequest[3] = (byte) ((baudRate >> 24) & 0xff);
        lineRequest[4] = (byte) STOPBITS_1;
        lineRequest[5] = (byte) PARITY_NONE;
        lineRequest[6] = (byte) DATABITS_8;
        // Request type 0x21 is a host-to-device, class-specific request addressed to an interface.
        connection.controlTransfer(0x21, SET_LINE_CODING, 0, 0, lineRequest, lineRequest.length, TIMEOUT);
        setDtrRts(true, true);
    }

    private void setDtrRts(boolean dtr, boolean rts) {
        // Bit 0 is DTR and bit 1 is RTS, so setConfig's call with both true sends 0x03.
        int value = 0;
        if (dtr) {
            value |= 0x01;
        }
        if (rts) {
            value |= 0x02;
        }
        connection.controlTransfer(0x21, SET_CONTROL_LINE_STATE, value, 0, null, 0, TIMEOUT);
    }

    /**
     * CDC class request codes passed as the bRequest of controlTransfer.
     */
    private static final int SET_LINE_CODING = 0x20;
    private static final int GET_LINE_CODING = 0x21;
    private static final int SET_CONTROL_LINE_STATE = 0x22;
    private static final int SEND_BREAK = 0x23;

    /**
     * setConfig always writes DATABITS_8, STOPBITS_1 and PARITY_NONE, whatever these options hold.
     */
    public static final int DATABITS_5 = 5;
    public static final int DATABITS_6 = 6;
    public static final int DATABITS_7 = 7;
    public static final int DATABITS_8 = 8;

    public static final int STOPBITS_1 = 1;
    public static final int STOPBITS_1_5 = 3;
    public static final int STOPBITS_2 = 2;

    public static final int PARITY_NONE = 0;
    public static final int PARITY_ODD = 1;
    public static final int PARITY_EVEN = 2;
    public static final int PARITY_MARK = 3;
    public static final int PARITY_SPACE = 4;

    public static final int FLOWCONTROL_NONE = 0;
    public static final int FLOWCONTROL_RTSCTS = 1;
    public static final int FLOWCONTROL_DTRDSR = 2;
    public static final int FLOWCONTROL_XONXOFF = 4;

    /**
     * The same action string must appear in the PendingIntent and the receiver filter for the
     * permission result to be delivered.
     */
    public static final String ACTION_USB_PERMISSION = "com.sunmi.cash_box.USB_PERMISSION";
}
