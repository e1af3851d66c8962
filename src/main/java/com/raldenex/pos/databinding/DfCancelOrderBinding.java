/*
 * Binds the df_cancel_order layout under a ConstraintLayout root and exposes an EditText, a
 * LinearLayout, two RecyclerViews, a NestedScrollView, a TextView and a DialogTopView. It also
 * exposes the included bottom layout wrapped in its own LayoutBottomConfirmCancelBinding. bind
 * resolves the children in field order. It wraps the include as soon as it is found, and throws
 * naming the first id whose lookup comes back null.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DialogTopView;
import com.raldenex.pos.R;

public final class DfCancelOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtOtherReason;

  /**
   * This field holds a binding object, not a View. The include's root is found by id and handed to
   * LayoutBottomConfirmCancelBinding.bind, so its children are reached through this field.
   */
  @NonNull
  public final LayoutBottomConfirmCancelBinding includeBottom;

  @NonNull
  public final LinearLayout layoutReportLoss;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final RecyclerView rvReportLoss;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvReportLoss;

  @NonNull
  public final DialogTopView viewTop;

  private DfCancelOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtOtherReason, @NonNull LayoutBottomConfirmCancelBinding includeBottom,
      @NonNull LinearLayout layoutReportLoss, @NonNull RecyclerView rvReason,
      @NonNull RecyclerView rvReportLoss, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvReportLoss, @NonNull DialogTopView viewTop) {
    this.rootView = rootView;
    this.edtOtherReason = edtOtherReason;
    this.includeBottom = includeBottom;
    this.layoutReportLoss = layoutReportLoss;
    this.rvReason = rvReason;
    this.rvReportLoss = rvReportLoss;
    this.scrollView = scrollView;
    this.tvReportLoss = tvReportLoss;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment happens on the following lines only when
    // requested, with a non-null parent required in that case.
    View root = inflater.inflate(R.layout.df_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfCancelOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.edt_other_reason;
      EditText edtOtherReason = rootView.findViewById(id);
      if (edtOtherReason == null) {
        break missingId;
      }

      // The include is fetched as a plain View because only its presence is checked here.
      // Resolving its inner views is left to the nested binding.
      id = R.id.include_bottom;
      View includeBottom = rootView.findViewById(id);
      if (includeBottom == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises therefore
      // surfaces before layout_report_loss or any later id is checked.
      LayoutBottomConfirmCancelBinding binding_includeBottom = LayoutBottomConfirmCancelBinding.bind(includeBottom);

      id = R.id.layout_report_loss;
      LinearLayout layoutReportLoss = rootView.findViewById(id);
      if (layoutReportLoss == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = rootView.findViewById(id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.rv_report_loss;
      RecyclerView rvReportLoss = rootView.findViewById(id);
      if (rvReportLoss == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_report_loss;
      TextView tvReportLoss = rootView.findViewById(id);
      if (tvReportLoss == null) {
        break missingId;
      }

      id = R.id.view_top;
      DialogTopView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded and the nested binding was built. A
      // root that is not a ConstraintLayout fails this cast.
      return new DfCancelOrderBinding((ConstraintLayout) rootView, edtOtherReason,
          binding_includeBottom, layoutReportLoss, rvReason, rvReportLoss, scrollView, tvReportLoss,
          viewTop);
    }
    // With edt_other_reason and include_bottom present but layout_report_loss absent, id equals
    // R.id.layout_report_loss here, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
