// Stand-in for Sunmi's printer service SunmiPrinterService (not served; the built-in printer): the printer's
// serial number.
package com.sunmi.peripheral.printer;

public class SunmiPrinterService {
    private final String serialNo;

    public SunmiPrinterService(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getPrinterSerialNo() {
        return serialNo;
    }
}
