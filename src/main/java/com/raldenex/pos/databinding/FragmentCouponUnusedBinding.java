/*
 * Binds the fragment_coupon_unused layout, whose root is a ConstraintLayout, to its single
 * RecyclerView. inflate builds the tree and passes the root to bind. bind returns the binding when
 * rv_coupon is found and otherwise throws with that view's name.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentCouponUnusedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCoupon;

    private FragmentCouponUnusedBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvCoupon) {
        this.rootView = rootView;
        this.rvCoupon = rvCoupon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponUnusedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponUnusedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout parameters here. Attaching happens below, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_coupon_unused, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponUnusedBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id and report it.
        int id;
        missingId: {
            // The id name matches the one in the disabled coupon layout, but the search covers
            // only this rootView's tree.
            id = R.id.rv_coupon;
            RecyclerView rvCoupon = rootView.findViewById(id);
            if (rvCoupon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. The disabled coupon layout uses a FrameLayout
            // root, so the two bindings cannot bind each other's trees.
            return new FragmentCouponUnusedBinding((ConstraintLayout) rootView, rvCoupon);
        }
        // This line is reached only when rv_coupon is absent, so the message always names that one
        // id.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
