// Stand-in for the torlafen scale SDK's QhLog (not served): writes to the Android log.
package com.torlafen.qhlog;

import android.util.Log;

public final class QhLog {
    private QhLog() {
    }

    public static void console(int priority, String msg) {
        Log.println(priority, "QhLog", msg);
    }
}
