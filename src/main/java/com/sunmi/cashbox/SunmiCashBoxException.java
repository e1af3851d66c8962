/*
 * Checked exception for cash box failures whose message is one of the fixed texts below; the
 * adapters pass getMessage() to the callback's onError, so these texts are what callers receive.
 */
package com.sunmi.cashbox;

/**
 * Custom management exceptions
 */
public class SunmiCashBoxException extends Exception {

    /**
     * The Bluetooth-state texts are package-private, so only code in com.sunmi.cashbox, such as
     * the manager, can use them.
     */
    static final String ERR_BLE_PERMISSION = "Not obtaining Bluetooth permission!";
    static final String ERR_BLE_FEATURE = "The device does not support low-power Bluetooth!";
    static final String ERR_BLE_ENABLE = "Bluetooth not turned on!";
    public static final String ERR_BLE_BOND = "Bluetooth pairing failed!";
    public static final String ERR_USB_OPEN = "Open Usb device failed!";
    public static final String ERR_USB_PERMISSION = "Not obtaining Usb permission!";
    public static final String ERR_STATUS = "Failed to read status!";
    public static final String ERR_LOST = "Device not found!";

    public SunmiCashBoxException(String msg) {
        super(msg);
    }
}
