/*
 * Binds the df_takeout_refund_reject layout to typed fields: an EditText with ID edt_other_reason,
 * the shared bottom-bar binding, a RecyclerView with ID rv_reason, a NestedScrollView and a
 * DialogTopView. Both inflate overloads build the tree and hand it to bind. bind checks five IDs
 * in field order, building LayoutBottomConfirmCancelBinding for include_bottom as soon as that
 * view is found, and returns only after all of them succeed.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.pos.R;

public final class DfTakeoutRefundRejectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtOtherReason;

  /**
   * Same bottom-bar binding type as in the refund confirm dialog, so both layouts expose their
   * confirm and cancel controls the same way.
   */
  @NonNull
  public final LayoutBottomConfirmCancelBinding includeBottom;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final DialogTopView viewTop;

  private DfTakeoutRefundRejectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtOtherReason, @NonNull LayoutBottomConfirmCancelBinding includeBottom,
      @NonNull RecyclerView rvReason, @NonNull NestedScrollView scrollView,
      @NonNull DialogTopView viewTop) {
    this.rootView = rootView;
    this.edtOtherReason = edtOtherReason;
    this.includeBottom = includeBottom;
    this.rvReason = rvReason;
    this.scrollView = scrollView;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfTakeoutRefundRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfTakeoutRefundRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, which keeps the return value the layout root; an
    // attach request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.df_takeout_refund_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfTakeoutRefundRejectBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is edt_other_reason, include_bottom, rv_reason, scroll_view, view_top, and
    // the first null ends the block with id still set to that view's ID.
    missingId: {
      id = R.id.edt_other_reason;
      EditText edtOtherReason = rootView.findViewById(id);
      if (edtOtherReason == null) {
        break missingId;
      }

      id = R.id.include_bottom;
      View includeBottom = rootView.findViewById(id);
      if (includeBottom == null) {
        break missingId;
      }
      // Any missing view inside the included bottom bar is reported from the nested bind before
      // rv_reason is looked up.
      LayoutBottomConfirmCancelBinding binding_includeBottom = LayoutBottomConfirmCancelBinding.bind(includeBottom);

      id = R.id.rv_reason;
      RecyclerView rvReason = rootView.findViewById(id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The assignment casts to NestedScrollView, so a view with this ID of another type throws
      // ClassCastException instead of breaking out.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_top;
      DialogTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only if all five checks passed; the root must be a ConstraintLayout.
      return new DfTakeoutRefundRejectBinding((ConstraintLayout) rootView, edtOtherReason,
          binding_includeBottom, rvReason, scrollView, viewTop);
    }
    // For example, if only view_top were missing, id would hold R.id.view_top here and the message
    // would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
