/*
 * Binds the df_takeout_refund_confirm layout to a nested bottom-bar binding, a RecyclerView with
 * ID rv_loss_report and a DialogTopView from the base library. Both inflate overloads end in bind.
 * bind wraps the include_bottom view in LayoutBottomConfirmCancelBinding before looking up the
 * rest, so a missing view inside that included layout is raised before the other two IDs are
 * checked.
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

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.pos.R;

public final class DfTakeoutRefundConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included bottom bar is held as a binding, so its confirm and cancel views are reached
   * through this object, not as fields of this class.
   */
  @NonNull
  public final LayoutBottomConfirmCancelBinding includeBottom;

  @NonNull
  public final RecyclerView rvLossReport;

  @NonNull
  public final DialogTopView viewTop;

  private DfTakeoutRefundConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomConfirmCancelBinding includeBottom,
      @NonNull RecyclerView rvLossReport, @NonNull DialogTopView viewTop) {
    this.rootView = rootView;
    this.includeBottom = includeBottom;
    this.rvLossReport = rvLossReport;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfTakeoutRefundConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfTakeoutRefundConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root; the parent is used
    // only for LayoutParams and, if asked, for addView below.
    View root = inflater.inflate(R.layout.df_takeout_refund_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfTakeoutRefundConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_bottom;
      // The include is first looked up as a plain View, because its type is only needed by the
      // nested binding.
      View includeBottom = rootView.findViewById(id);
      if (includeBottom == null) {
        break missingId;
      }
      // The nested bind throws on its own missing IDs, and that exception passes straight out of
      // this method.
      LayoutBottomConfirmCancelBinding binding_includeBottom = LayoutBottomConfirmCancelBinding.bind(includeBottom);

      id = R.id.rv_loss_report;
      RecyclerView rvLossReport = rootView.findViewById(id);
      if (rvLossReport == null) {
        break missingId;
      }

      id = R.id.view_top;
      DialogTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the three references here were all checked non-null
      // above.
      return new DfTakeoutRefundConfirmBinding((ConstraintLayout) rootView, binding_includeBottom,
          rvLossReport, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
