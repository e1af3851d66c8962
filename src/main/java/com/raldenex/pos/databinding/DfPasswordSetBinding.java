/*
 * Binds the four views with IDs in the df_password_set layout to final fields: an EditText, two
 * TextViews and a DialogTopView. Both inflate methods end in bind. bind looks the views up in a
 * fixed order and throws with the resource name of the first one missing, or builds the binding
 * once all four are found.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.pos.R;

public final class DfPasswordSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPasswordNew;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPasswordNew;

  /**
   * Its type comes from com.raldenex.baselib.widget, but bind looks it up by ID the same way as
   * the platform widgets.
   */
  @NonNull
  public final DialogTopView viewTop;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private DfPasswordSetBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtPasswordNew,
      @NonNull TextView tvConfirm, @NonNull TextView tvPasswordNew,
      @NonNull DialogTopView viewTop) {
    this.rootView = rootView;
    this.edtPasswordNew = edtPasswordNew;
    this.tvConfirm = tvConfirm;
    this.tvPasswordNew = tvPasswordNew;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually. attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.df_password_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPasswordSetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here while id still holds the missing view's ID, so all later
    // lookups are skipped.
    missingId: {
      id = R.id.edt_password_new;
      EditText edtPasswordNew = rootView.findViewById(id);
      if (edtPasswordNew == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_password_new;
      TextView tvPasswordNew = rootView.findViewById(id);
      if (tvPasswordNew == null) {
        break missingId;
      }

      id = R.id.view_top;
      DialogTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new DfPasswordSetBinding((ConstraintLayout) rootView, edtPasswordNew, tvConfirm,
          tvPasswordNew, viewTop);
    }
    // Turns the remembered ID into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
