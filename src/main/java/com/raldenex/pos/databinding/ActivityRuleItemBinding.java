/*
 * Wraps the activity_rule_item layout so callers get its root LinearLayout and three child views
 * as typed fields without repeated lookups. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated view straight to bind.
 * bind resolves each child once and builds the holder with final fields. A failed lookup throws,
 * so no caller ever receives a partly filled binding.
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

import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;

public final class ActivityRuleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView activityLogo;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final DrawableTextView tvDetail;

    private ActivityRuleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView activityLogo,
            @NonNull TextView tvDescription, @NonNull DrawableTextView tvDetail) {
        this.rootView = rootView;
        this.activityLogo = activityLogo;
        this.tvDescription = tvDescription;
        this.tvDetail = tvDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to size layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRuleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, so attaching happens only in the step below, while
        // the parent still supplies layout params. Passing attachToParent true with a null parent
        // throws on addView.
        View root = inflater.inflate(R.layout.activity_rule_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRuleItemBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Any missing view breaks out of this block to the shared error path, so reaching the
        // return means all three were found.
        missingId:
        {
            id = R.id.activity_logo;
            TextView activityLogo = rootView.findViewById(R.id.activity_logo);
            if (activityLogo == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = rootView.findViewById(R.id.tvDescription);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            DrawableTextView tvDetail = rootView.findViewById(R.id.tvDetail);
            if (tvDetail == null) {
                break missingId;
            }

            // The cast assumes the passed root is a LinearLayout, and any other root type throws
            // ClassCastException.
            return new ActivityRuleItemBinding((LinearLayout) rootView, activityLogo, tvDescription,
                    tvDetail);
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
