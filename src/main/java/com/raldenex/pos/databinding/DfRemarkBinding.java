/*
 * Inflates or wraps the df_remark layout, whose root is a LinearLayout, and exposes an EditText,
 * two RecyclerViews, two TextViews and an included bottom bar wrapped in
 * LayoutSubmitBottomBinding. Both inflate overloads end in bind, which looks the ids up in field
 * order. It throws a NullPointerException naming the first absent one, and otherwise builds the
 * binding through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * A view Bind implementation class for df_remark.xml.
 */
public final class DfRemarkBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind requires the root it is
   * given to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  /**
   * A nested binding for the included bottom layout; its children are reached through this field,
   * not directly.
   */
  @NonNull
  public final LayoutSubmitBottomBinding layoutBottom;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final RecyclerView rvRemarks;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvProductName;

  private DfRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull LayoutSubmitBottomBinding layoutBottom, @NonNull RecyclerView rvChannel,
      @NonNull RecyclerView rvRemarks, @NonNull TextView tvNum, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.layoutBottom = layoutBottom;
    this.rvChannel = rvChannel;
    this.rvRemarks = rvRemarks;
    this.tvNum = tvNum;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static DfRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The R.id names are used exactly as declared, mixing forms such as etRemark and rv_channel.
   * Worked case: if tvNum were absent, etRemark, layoutBottom, rv_channel and rvRemarks would
   * already be found, and the exception would name tvNum.
   */
  @NonNull
  public static DfRemarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Any failure inside LayoutSubmitBottomBinding.bind surfaces here, before rv_channel and the
      // later views are checked.
      LayoutSubmitBottomBinding binding_layoutBottom = LayoutSubmitBottomBinding.bind(layoutBottom);

      id = R.id.rv_channel;
      RecyclerView rvChannel = rootView.findViewById(id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.rvRemarks;
      RecyclerView rvRemarks = rootView.findViewById(id);
      if (rvRemarks == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DfRemarkBinding((LinearLayout) rootView, etRemark, binding_layoutBottom, rvChannel,
          rvRemarks, tvNum, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
