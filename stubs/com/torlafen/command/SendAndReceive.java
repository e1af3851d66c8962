// Stand-in for the torlafen scale SDK's SendAndReceive (not served): sends a command and waits a moment
// for the scale's answer; "" when none comes.
package com.torlafen.command;

import com.torlafen.serial.SerialPortHelper;

import java.util.Queue;

public class SendAndReceive {
    private static final long TIMEOUT_MS = 500;

    private final Queue<String> writeQueue;
    private final Queue<String> readQueue;
    private final SerialPortHelper serial;

    public SendAndReceive(Queue<String> writeQueue, Queue<String> readQueue, SerialPortHelper serial) {
        this.writeQueue = writeQueue;
        this.readQueue = readQueue;
        this.serial = serial;
    }

    public String msgReturn(String hexCommand) {
        if (!serial.isOpenDevice()) return "";
        readQueue.clear();
        writeQueue.offer(hexCommand);
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < deadline) {
            String answer = readQueue.poll();
            if (answer != null) return answer;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return "";
    }
}
