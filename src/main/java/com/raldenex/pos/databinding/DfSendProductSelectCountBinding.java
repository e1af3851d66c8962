/*
 * Gives typed access to the children of the df_send_product_select_count layout: a confirm text
 * view, a count title, a SelectCountView and a DialogTopView title. The inflate overloads create
 * the tree and pass its root to bind, which resolves each of the four children once and builds the
 * immutable instance. bind can also wrap an already inflated tree. A missing child makes bind
 * throw a NullPointerException naming its resource id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.baselib.widget.SelectCountView;
import com.raldenex.pos.R;

public final class DfSendProductSelectCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSendCountTitle;

  @NonNull
  public final SelectCountView viewSelectCount;

  @NonNull
  public final DialogTopView viewTitle;

  private DfSendProductSelectCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvSendCountTitle,
      @NonNull SelectCountView viewSelectCount, @NonNull DialogTopView viewTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvSendCountTitle = tvSendCountTitle;
    this.viewSelectCount = viewSelectCount;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfSendProductSelectCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment, so the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfSendProductSelectCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_send_product_select_count, parent, false);
    if (attachToParent) {
      // Done by hand because inflate was told not to attach, so parent must be non-null in this
      // branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfSendProductSelectCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_send_count_title;
      TextView tvSendCountTitle = (TextView) rootView.findViewById(id);
      if (tvSendCountTitle == null) {
        break missingId;
      }

      id = R.id.view_select_count;
      SelectCountView viewSelectCount = (SelectCountView) rootView.findViewById(id);
      if (viewSelectCount == null) {
        break missingId;
      }

      id = R.id.view_title;
      DialogTopView viewTitle = (DialogTopView) rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups have succeeded. The cast requires the layout's root to
      // be a ConstraintLayout.
      return new DfSendProductSelectCountBinding((ConstraintLayout) rootView, tvConfirm,
          tvSendCountTitle, viewSelectCount, viewTitle);
    }
    // Only a break leads here, so id names the first child missing in lookup order: with
    // view_select_count absent, the message names it and view_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
