// Stand-in for usb-serial-for-android's UsbSerialProber (not served; a USB device): every device the
// UsbManager lists is taken as a serial device with one port; the same driver is returned for a device
// on each probe.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsbSerialProber {
    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    private final Map<String, UsbSerialDriver> drivers = new HashMap<>();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    public synchronized List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> found = new ArrayList<>();
        if (usbManager == null) return found;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            UsbSerialDriver driver = drivers.get(device.getDeviceName());
            if (driver == null || !driver.getDevice().equals(device)) {
                driver = new UsbSerialDriver(device);
                drivers.put(device.getDeviceName(), driver);
            }
            found.add(driver);
        }
        return found;
    }
}
