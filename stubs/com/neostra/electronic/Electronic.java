// Stand-in for the Neostra scale SDK's Electronic (vendor jar; a scale): builder() opens the scale at the
// device path and closeElectronic() closes it; a reading from the scale is put in with
// receive(weight, flag) and handed to the receive callback. opened() finds the open scale.
package com.neostra.electronic;

public class Electronic {
    public interface ReceiveCallback {
        void onReceive(String weight, String flag);
    }

    /** the path of the built-in scale's serial port on this stand-in device */
    public static String devicePath = "/dev/ttyS1";

    private static volatile Electronic opened;

    public final String path;
    private final ReceiveCallback callback;
    private volatile boolean open = true;

    private Electronic(String path, ReceiveCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    public static String getDevicePath() {
        return devicePath;
    }

    public static Electronic opened() {
        return opened;
    }

    public boolean isOpen() {
        return open;
    }

    public void closeElectronic() {
        open = false;
        if (opened == this) opened = null;
    }

    /** A reading sent by the scale: the weight and its status flag ("53" when stable). */
    public void receive(String weight, String flag) {
        if (open && callback != null) callback.onReceive(weight, flag);
    }

    public static class Builder {
        private String devicePath;
        private ReceiveCallback callback;

        public Builder setDevicePath(String devicePath) {
            this.devicePath = devicePath;
            return this;
        }

        public Builder setReceiveCallback(ReceiveCallback callback) {
            this.callback = callback;
            return this;
        }

        public Electronic builder() {
            Electronic electronic = new Electronic(devicePath, callback);
            opened = electronic;
            return electronic;
        }
    }
}
