// Stand-in for the serial port library tp.xmaihh.serialport (not served; a serial device): open() opens
// the port at the path; what the app sends is kept in `sent`; bytes the device sends are put in with
// receive(bytes) and handed to onDataReceived on the port's read thread. opened(path) finds an open port.
package tp.xmaihh.serialport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import tp.xmaihh.serialport.bean.ComBean;

public abstract class SerialHelper {
    private static final Map<String, SerialHelper> OPEN = new ConcurrentHashMap<>();

    public final String port;
    public final int baudRate;
    private int dataBits = 8;
    private int stopBits = 1;
    private volatile Thread readThread;
    private final LinkedBlockingQueue<byte[]> incoming = new LinkedBlockingQueue<>();
    /** the bytes written to the port, one entry a write */
    public final List<byte[]> sent = new CopyOnWriteArrayList<>();

    public SerialHelper(String port, int baudRate) {
        this.port = port;
        this.baudRate = baudRate;
    }

    public static SerialHelper opened(String port) {
        return OPEN.get(port);
    }

    public int getDataBits() {
        return dataBits;
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public int getStopBits() {
        return stopBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public boolean isOpen() {
        return readThread != null;
    }

    public synchronized void open() {
        if (readThread != null) return;
        incoming.clear();
        Thread t = new Thread(this::readLoop, "SerialHelper " + port);
        t.setDaemon(true);
        readThread = t;
        OPEN.put(port, this);
        t.start();
    }

    public synchronized void close() {
        Thread t = readThread;
        readThread = null;
        OPEN.remove(port, this);
        if (t != null) t.interrupt();
    }

    public void sendHex(String hex) {
        if (!isOpen()) return;
        String s = hex.replace(" ", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        sent.add(bytes);
    }

    /** Bytes sent by the device on this port. */
    public void receive(byte[] data) {
        if (isOpen()) incoming.add(data.clone());
    }

    private void readLoop() {
        Thread self = Thread.currentThread();
        try {
            while (readThread == self) {
                byte[] data = incoming.take();
                if (readThread == self) onDataReceived(new ComBean(data));
            }
        } catch (InterruptedException ignored) {
            // closed
        }
    }

    protected abstract void onDataReceived(ComBean comBean);
}
