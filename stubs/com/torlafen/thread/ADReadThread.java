// Stand-in for the torlafen scale SDK's ADReadThread (not served; the scale's read side): the scale's
// answers go to `queue`; its readings update QHADScale and go to the callback.
package com.torlafen.thread;

import com.torlafen.data.QHADCallback;
import com.torlafen.data.QHADScale;
import com.torlafen.data.WeightV2;
import com.torlafen.serial.SerialPortHelper;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ADReadThread {
    private final SerialPortHelper serial;
    private final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
    private volatile QHADCallback callback;
    private volatile boolean running = true;

    public ADReadThread(SerialPortHelper serial) {
        this.serial = serial;
        serial.setReader(this);
    }

    public Queue<String> getQueue() {
        return queue;
    }

    public void setCallback(QHADCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        running = false;
        serial.setReader(null);
    }

    public void onReply(String text) {
        if (running) queue.offer(text);
    }

    public void onWeight(double weight, double tare, boolean stable, boolean tared, boolean zero) {
        if (!running) return;
        QHADScale.update(weight, tare, stable, tared, zero);
        QHADCallback cb = callback;
        if (cb != null) cb.onWeightUpdate(new WeightV2(weight, tare), stable, tared, zero);
    }
}
