/*
 * Wraps the root of the fragment_choose_brand layout as a ConstraintLayout. It binds no child
 * views, because none are looked up. inflate builds the tree and passes the root to bind, which
 * only checks it for null and casts it.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentChooseBrandBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentChooseBrandBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChooseBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout parameters here. Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_choose_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChooseBrandBinding bind(@NonNull View rootView) {
        // Without any findViewById call, nothing else would fail fast on a null root, so this
        // check throws with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No ids are checked, so any content passes, but a root that is not a ConstraintLayout
        // throws ClassCastException.
        return new FragmentChooseBrandBinding((ConstraintLayout) rootView);
    }
}
