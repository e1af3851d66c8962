/*
 * Sends fixed command byte sequences through a Port to read a cash box's serial number and
 * version, pulse its drawer open, and query its status, with results reported through callbacks.
 * Each public operation queues a task on one single-thread executor, so tasks run one at a time in
 * call order. Each task connects the port, writes, sometimes reads, then disconnects. Results or
 * exception messages reach the callback on that worker thread, and subclasses supply the Port and
 * name.
 */
package com.sunmi.cashbox.adapter;

import com.sunmi.cashbox.SunmiCashBoxException;
import com.sunmi.cashbox.callback.ResultCallback;
import com.sunmi.cashbox.callback.StatusCallback;
import com.sunmi.cashbox.io.Port;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A cash box is reached over Bluetooth or USB.
 * <p>
 * This class holds the commands common to both communication methods
 */
public abstract class CashBoxAdapter implements Control {
    private final static byte[] GET_SN = new byte[]{0x1D, 0x49, 0x44};
    private final static byte[] GET_VER = new byte[]{0x1D, 0x49, 0x41};
    private final static byte[] OPEN = new byte[]{0x1B, 0x70, 0x00, 0x3C, (byte) 0xff};
    private final static byte[] STATUS = new byte[]{0x10, 0x04, 0x01};


    /**
     * A single worker thread keeps the connect, write, read and disconnect steps of different
     * calls from interleaving on the shared port.
     */
    private final ExecutorService executorService;
    protected final String name;
    protected final Port port;

    public CashBoxAdapter(Port port, String name) {
        this.port = port;
        this.name = name;
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public String getAdapterName() {
        return name;
    }

    @Override
    public void getSerialNo(ResultCallback callback) {
        // Returns at once and the callback runs later on the worker thread; a null callback is
        // allowed, and the port exchange still happens.
        executorService.execute(() -> {
            try {
                port.connect();
                int count = port.write(GET_SN);
                if (count > 0) {
                    // The reply goes into a 128-byte buffer, and trim strips the unused trailing
                    // zero bytes because it removes characters at or below a space.
                    byte[] data = new byte[128];
                    if (port.read(data) > 0) {
                        if (callback != null)
                            callback.onResult(new String(data).trim());
                        port.disconnect();
                        return;
                    }
                }
                // A write of zero bytes or an empty read yields an empty string rather than an
                // error.
                if (callback != null) callback.onResult("");
            } catch (SunmiCashBoxException e) {
                if (callback != null) callback.onError(e.getMessage());
            }
            port.disconnect();
        });

    }

    @Override
    public void getVersion(ResultCallback callback) {
        executorService.execute(() -> {
            try {
                port.connect();
                int count = port.write(GET_VER);
                if (count > 0) {
                    byte[] data = new byte[128];
                    if (port.read(data) > 0) {
                        if (callback != null)
                            callback.onResult(new String(data).trim());
                        port.disconnect();
                        return;
                    }
                }
                if (callback != null) callback.onResult("");
            } catch (SunmiCashBoxException e) {
                if (callback != null) callback.onError(e.getMessage());
            }
            port.disconnect();
        });
    }

    @Override
    public void openCashBox(long onTime, long offTime, ResultCallback callback) {
        executorService.execute(() -> {
            try {
                port.connect();
                byte[] open = OPEN;
                // Each time is halved and masked to one byte: an onTime of 120 gives 60 (0x3C),
                // and an offTime of 600 gives 300 & 0xff = 44.
                open[3] = (byte) ((onTime / 2) & 0xff);
                open[4] = (byte) ((offTime / 2) & 0xff);
                int count = port.write(open);
                // Reports the count of bytes written as a string; no reply is read.
                if (callback != null) callback.onResult(String.valueOf(count));
            } catch (SunmiCashBoxException e) {
                if (callback != null) callback.onError(e.getMessage());
            }
            port.disconnect();
        });
    }

    @Override
    public void cashBoxStatus(StatusCallback callback) {
        executorService.execute(() -> {
            try {
                port.connect();
                if (port.write(STATUS) > 0) {
                    byte[] data = new byte[1];
                    // The read count is not used, so when nothing arrives onStatus receives the
                    // zero that the new array starts with.
                    port.read(data);
                    if (callback != null)
                        callback.onStatus(data);
                    port.disconnect();
                    return;
                }
                // Only a write of zero bytes reports ERR_STATUS; a thrown exception passes its own
                // message instead.
                if (callback != null) callback.onError(SunmiCashBoxException.ERR_STATUS);
            } catch (SunmiCashBoxException e) {
                if (callback != null) callback.onError(e.getMessage());
            }
            port.disconnect();
        });
    }
}
