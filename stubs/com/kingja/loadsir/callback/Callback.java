// Stand-in for LoadSir (not served): a state page whose layout comes from onCreateView().
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /** The layout of this state page. */
    protected abstract int onCreateView();

    /** Inflates this state's page for the given parent; a click on it calls the reload listener. */
    public View createView(Context context, ViewGroup parent, final OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReload(v);
                }
            });
        }
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
