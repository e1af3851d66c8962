// Stand-in for usb-serial-for-android's UsbSerialPort (not served; a USB serial device): keeps the
// connection and line parameters it is given; bytes the device sends are put in with receive(bytes) and
// read by the SerialInputOutputManager.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UsbSerialPort {
    public static final int PARITY_NONE = 0;

    private final UsbDevice device;
    private final LinkedBlockingQueue<byte[]> incoming = new LinkedBlockingQueue<>();
    private volatile UsbDeviceConnection connection;
    public int baudRate;
    public int dataBits;
    public int stopBits;
    public int parity;

    public UsbSerialPort(UsbDevice device) {
        this.device = device;
    }

    public UsbDevice getDevice() {
        return device;
    }

    public boolean isOpen() {
        return connection != null;
    }

    public void open(UsbDeviceConnection connection) throws IOException {
        if (connection == null) throw new IllegalArgumentException("Connection is null");
        if (this.connection != null) throw new IOException("Already open");
        incoming.clear();
        this.connection = connection;
    }

    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        if (connection == null) throw new IOException("Not open");
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.parity = parity;
    }

    public void close() throws IOException {
        if (connection == null) throw new IOException("Already closed");
        connection = null;
        incoming.clear();
    }

    /** Bytes sent by the device on this port. */
    public void receive(byte[] data) {
        if (connection != null) incoming.add(data.clone());
    }

    /** The next bytes from the device, waiting up to timeout ms; null if none came. */
    public byte[] read(int timeout) throws InterruptedException {
        return incoming.poll(timeout, TimeUnit.MILLISECONDS);
    }
}
