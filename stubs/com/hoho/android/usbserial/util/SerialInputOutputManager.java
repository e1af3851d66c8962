// Stand-in for usb-serial-for-android's SerialInputOutputManager (not served; a USB serial device): a
// thread hands the bytes arriving on the port to the listener until stop() or the port is closed.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

public class SerialInputOutputManager implements Runnable {
    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile Thread thread;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public synchronized void start() {
        if (thread != null) throw new IllegalStateException("already started");
        thread = new Thread(this, "SerialInputOutputManager");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        Thread t = thread;
        thread = null;
        if (t != null) t.interrupt();
    }

    @Override
    public void run() {
        Thread self = Thread.currentThread();
        try {
            while (thread == self && port.isOpen()) {
                byte[] data = port.read(200);
                if (data != null && thread == self) listener.onNewData(data);
            }
        } catch (InterruptedException ignored) {
            // stopped
        } catch (RuntimeException e) {
            if (thread == self) listener.onRunError(e);
        }
    }
}
