// Stand-in for the torlafen scale SDK's ADWriteThread (not served; the scale's write side): a thread
// writes each hex command put in `queue` to the serial port.
package com.torlafen.thread;

import com.torlafen.serial.SerialPortHelper;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ADWriteThread {
    private final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
    private final Thread thread;

    public ADWriteThread(SerialPortHelper serial) {
        thread = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    serial.write(queue.take());
                }
            } catch (InterruptedException ignored) {
                // stopped
            }
        }, "ADWriteThread");
        thread.setDaemon(true);
        thread.start();
    }

    public Queue<String> getQueue() {
        return queue;
    }

    public void stop() {
        thread.interrupt();
    }
}
