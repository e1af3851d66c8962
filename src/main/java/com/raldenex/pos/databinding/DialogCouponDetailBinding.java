/*
 * Binds the dialog_coupon_detail layout, whose root is a LinearLayout, to three TextViews. Both
 * inflate methods build the tree and hand its root to bind. bind finds tvName, tvShops and tvTime
 * in that order and throws on the first one that is absent, so a binding never holds a null view.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DialogCouponDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShops;

    @NonNull
    public final TextView tvTime;

    /**
     * The constructor is private, so every instance passes through the checks in bind first.
     */
    private DialogCouponDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvShops, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvShops = tvShops;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, supplies only layout parameters here. Attaching happens in the step
        // that follows.
        View root = inflater.inflate(R.layout.dialog_coupon_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCouponDetailBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        // If tvName and tvShops are found but tvTime is not, id holds R.id.tvTime at the break, so
        // the exception names tvTime rather than an earlier view.
        missingId: {
            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvShops;
            TextView tvShops = rootView.findViewById(id);
            if (tvShops == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new DialogCouponDetailBinding((LinearLayout) rootView, tvName, tvShops, tvTime);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
