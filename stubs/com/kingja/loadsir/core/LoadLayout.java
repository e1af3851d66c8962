// Stand-in for LoadSir (not served): the frame that shows either the registered view or one callback's page.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> current;

    public LoadLayout(Context context, View content, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
        callbacks.put(SuccessCallback.class, new SuccessCallback());
        pages.put(SuccessCallback.class, content);
    }

    public void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    public void showCallback(final Class<? extends Callback> status) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    showCallback(status);
                }
            });
            return;
        }
        Callback callback = callbacks.get(status);
        if (callback == null) {
            throw new IllegalArgumentException(status.getSimpleName() + " was not added to LoadSir");
        }
        if (status == current) return;
        View page = pages.get(status);
        if (page == null) {
            page = callback.createView(getContext(), this, onReloadListener);
            pages.put(status, page);
        }
        removeAllViews();
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        current = status;
    }
}
