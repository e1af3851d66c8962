// Stand-in for ARouter (served, but needs android.support and a dex scan): a route path with flags, started by
// navigation().
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private int flags;

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /** Starts the activity routed to this path; an unknown path starts nothing. */
    public void navigation() {
        final Context context = ARouter.getInstance().getContext();
        Class<?> destination = ARouter.getInstance().findRoute(path);
        // An unmatched path only logs here; ARouter also notifies a lost callback or degrade
        // service.
        if (destination == null) {
            Log.w("ARouter", "There is no route match the path [" + path + "]");
            return;
        }
        final Intent intent = new Intent(context, destination);
        intent.addFlags(flags);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }
    }
}
