/*
 * Binds the df_verify_password layout, whose root is a ConstraintLayout, to its number input
 * widget and its password verification widget. Both inflate methods build the view tree and pass
 * its root to bind. bind looks up each required child by id and returns a binding only if all are
 * found; otherwise it throws and names the first view that is missing.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.NumberInputView;
import com.raldenex.baselib.widget.VerifyPasswordView;
import com.raldenex.pos.R;

public final class DfVerifyPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberInputView numberInputView;

    @NonNull
    public final VerifyPasswordView viewVerifyPassword;

    /**
     * The constructor is private, so instances come only from bind, after both children have been
     * checked to be non-null.
     */
    private DfVerifyPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberInputView numberInputView,
            @NonNull VerifyPasswordView viewVerifyPassword) {
        this.rootView = rootView;
        this.numberInputView = numberInputView;
        this.viewVerifyPassword = viewVerifyPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DfVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DfVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent only for layout parameters. Attaching happens
        // below, and with attachToParent true a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.df_verify_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DfVerifyPasswordBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.numberInputView;
            NumberInputView numberInputView = rootView.findViewById(id);
            if (numberInputView == null) {
                break missingId;
            }

            // If numberInputView is found but this lookup fails, id already holds
            // R.id.view_verify_password when the break runs, so the message names this view.
            id = R.id.view_verify_password;
            VerifyPasswordView viewVerifyPassword = rootView.findViewById(id);
            if (viewVerifyPassword == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root passed in is not a
            // ConstraintLayout.
            return new DfVerifyPasswordBinding((ConstraintLayout) rootView, numberInputView,
                    viewVerifyPassword);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
