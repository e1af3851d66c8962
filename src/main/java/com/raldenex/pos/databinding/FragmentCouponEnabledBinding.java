/*
 * Binds the fragment_coupon_enabled layout, whose root is a ConstraintLayout, to a coupon
 * RecyclerView and four TextViews. Both inflate methods build the tree and pass its root to bind.
 * bind looks the five views up in a fixed order and builds the binding only when all are present;
 * otherwise it throws and names the first one missing.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentCouponEnabledBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCoupon;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvSelectCount;

    @NonNull
    public final TextView tvSelectValue;

    /**
     * The constructor is private, so every instance comes from bind, with all five views already
     * checked to be non-null.
     */
    private FragmentCouponEnabledBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvCoupon, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvSelectCount, @NonNull TextView tvSelectValue) {
        this.rootView = rootView;
        this.rvCoupon = rvCoupon;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvSelectCount = tvSelectCount;
        this.tvSelectValue = tvSelectValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponEnabledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponEnabledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout parameters here. Attaching is the separate step below.
        View root = inflater.inflate(R.layout.fragment_coupon_enabled, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponEnabledBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        // Each id is assigned before its lookup, so the value left in id at a break is the view
        // that failed. For example, if rv_coupon, tv_cancel and tv_confirm are found but
        // tv_select_count is not, the message names tv_select_count and tv_select_value is never
        // searched.
        missingId: {
            id = R.id.rv_coupon;
            RecyclerView rvCoupon = rootView.findViewById(id);
            if (rvCoupon == null) {
                break missingId;
            }

            // R.id.tv_cancel is a different id from R.id.tvCancel, so a view carrying only the
            // latter would not satisfy this lookup.
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_select_count;
            TextView tvSelectCount = rootView.findViewById(id);
            if (tvSelectCount == null) {
                break missingId;
            }

            id = R.id.tv_select_value;
            TextView tvSelectValue = rootView.findViewById(id);
            if (tvSelectValue == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new FragmentCouponEnabledBinding((ConstraintLayout) rootView, rvCoupon, tvCancel,
                    tvConfirm, tvSelectCount, tvSelectValue);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
