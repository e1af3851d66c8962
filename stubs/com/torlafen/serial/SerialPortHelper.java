// Stand-in for the torlafen scale SDK's SerialPortHelper (not served; the scale's serial port): opens the
// port the config names; the hex commands written to it are kept in `written`; what the scale sends is put
// in with reply(text) (an answer to a command) or reportWeight(...) (a reading), and handed to the port's
// ADReadThread. opened(path) finds an open port.
package com.torlafen.serial;

import com.torlafen.thread.ADReadThread;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SerialPortHelper {
    private static final Map<String, SerialPortHelper> OPEN = new ConcurrentHashMap<>();

    public final SerialPortConfig config;
    public final List<String> written = new CopyOnWriteArrayList<>();
    private volatile boolean status;
    private volatile ADReadThread reader;

    public SerialPortHelper(SerialPortConfig config) {
        this.config = config;
        this.status = config.path != null && !config.path.isEmpty();
        if (status) OPEN.put(config.path, this);
    }

    public static SerialPortHelper opened(String path) {
        return OPEN.get(path);
    }

    public boolean isOpenDevice() {
        return status;
    }

    public void setSerialPotStatus(boolean status) {
        this.status = status;
    }

    public void closeDevice() {
        status = false;
        reader = null;
        OPEN.remove(config.path, this);
    }

    public void setReader(ADReadThread reader) {
        this.reader = reader;
    }

    public void write(String hex) {
        if (status) written.add(hex);
    }

    /** The scale's answer to a command. */
    public void reply(String text) {
        ADReadThread r = reader;
        if (status && r != null) r.onReply(text);
    }

    /** A reading from the scale. */
    public void reportWeight(double weight, double tare, boolean stable, boolean tared, boolean zero) {
        ADReadThread r = reader;
        if (status && r != null) r.onWeight(weight, tare, stable, tared, zero);
    }
}
