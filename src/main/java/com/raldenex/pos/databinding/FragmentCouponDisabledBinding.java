/*
 * Binds the fragment_coupon_disabled layout, whose root is a FrameLayout, to its single
 * RecyclerView. inflate builds the tree and passes the root to bind. bind returns the binding when
 * rv_coupon is found and otherwise throws with that view's name.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentCouponDisabledBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvCoupon;

    private FragmentCouponDisabledBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvCoupon) {
        this.rootView = rootView;
        this.rvCoupon = rvCoupon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponDisabledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponDisabledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout parameters here. Attaching happens below, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_coupon_disabled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponDisabledBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id and report it.
        int id;
        missingId: {
            // The other coupon bindings use the same id, but findViewById searches only this
            // rootView's tree, so the shared name does not mix up views across layouts.
            id = R.id.rv_coupon;
            RecyclerView rvCoupon = rootView.findViewById(id);
            if (rvCoupon == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout root is not a FrameLayout.
            return new FragmentCouponDisabledBinding((FrameLayout) rootView, rvCoupon);
        }
        // This line is reached only when rv_coupon is absent, so the message always names that one
        // id.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
