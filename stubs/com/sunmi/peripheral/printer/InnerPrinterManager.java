// Stand-in for Sunmi's InnerPrinterManager (not served; the built-in printer): bindService connects the
// callback to the built-in printer (`printer`) on the main thread, as a bound service does; `bound` holds
// the callbacks bound and not unbound.
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InnerPrinterManager {
    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    /** the built-in printer of this stand-in device */
    public SunmiPrinterService printer = new SunmiPrinterService("SUNMI-INNER-PRINTER");
    public final List<InnerPrinterCallback> bound = new CopyOnWriteArrayList<>();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) {
        if (callback == null) return false;
        bound.add(callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bound.contains(callback)) callback.onConnected(printer);
        });
        return true;
    }

    public void unBindService(Context context, InnerPrinterCallback callback) {
        bound.remove(callback);
    }
}
