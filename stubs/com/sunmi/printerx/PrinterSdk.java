// Stand-in for Sunmi's PrinterX SDK PrinterSdk (not served; the built-in printer): getPrinter reports the
// built-in printer on the main thread; opening its cash drawer is counted in `drawerOpens`.
package com.sunmi.printerx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class PrinterSdk {
    private static final PrinterSdk INSTANCE = new PrinterSdk();

    /** the built-in printer of this stand-in device */
    public final Printer printer = new Printer();

    public static PrinterSdk getInstance() {
        return INSTANCE;
    }

    public void getPrinter(Context context, PrinterListen listen) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listen.onDefPrinter(printer);
            listen.onPrinters(Collections.singletonList(printer));
        });
    }

    public interface PrinterListen {
        void onDefPrinter(Printer printer);

        void onPrinters(List<Printer> printers);
    }

    public static class Printer {
        private final CashDrawerApi cashDrawerApi = new CashDrawerApi();

        public CashDrawerApi cashDrawerApi() {
            return cashDrawerApi;
        }

        @Override
        public String toString() {
            return "Printer(built-in)";
        }
    }

    public static class CashDrawerApi {
        public int drawerOpens;

        /** Opens the drawer; onOpened (may be null) runs after. */
        public void open(Runnable onOpened) {
            drawerOpens++;
            if (onOpened != null) onOpened.run();
        }
    }
}
