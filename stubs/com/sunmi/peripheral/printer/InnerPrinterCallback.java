// Stand-in for Sunmi's InnerPrinterCallback (not served): told when the built-in printer service connects.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
