/*
 * Gives typed access to the six views of layout_second_screen_scan_pay inside its ConstraintLayout
 * root: three ImageViews, two TextViews and a plain View. Both inflate overloads create the tree
 * from that layout and route it through bind, which also works on a tree inflated elsewhere. bind
 * fills every field or throws, and the constructor is private and called only from bind, so an
 * instance never carries a null view.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * 摘要：副屏扫码支付
 **/
public final class LayoutSecondScreenScanPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivWechatPay;

  @NonNull
  public final TextView tvScanDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View rather than a subclass, so only base View operations are available on it
   * without a cast.
   */
  @NonNull
  public final View viewBgCode;

  private LayoutSecondScreenScanPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAliPay, @NonNull ImageView ivCode, @NonNull ImageView ivWechatPay,
      @NonNull TextView tvScanDesc, @NonNull TextView tvTitle, @NonNull View viewBgCode) {
    this.rootView = rootView;
    this.ivAliPay = ivAliPay;
    this.ivCode = ivCode;
    this.ivWechatPay = ivWechatPay;
    this.tvScanDesc = tvScanDesc;
    this.tvTitle = tvTitle;
    this.viewBgCode = viewBgCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecondScreenScanPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecondScreenScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout's own root,
    // which bind casts. The optional addView below then attaches that root to parent.
    View root = inflater.inflate(R.layout.layout_second_screen_scan_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecondScreenScanPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the same order as the fields, and the first null jumps past the return with
    // id still set to that view's ID. If only view_bg_code were absent, the other five views would
    // be found and then discarded before the exception reports view_bg_code.
    missingId: {
      id = R.id.iv_ali_pay;
      ImageView ivAliPay = rootView.findViewById(id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay;
      ImageView ivWechatPay = rootView.findViewById(id);
      if (ivWechatPay == null) {
        break missingId;
      }

      id = R.id.tv_scan_desc;
      TextView tvScanDesc = rootView.findViewById(id);
      if (tvScanDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_code;
      View viewBgCode = rootView.findViewById(id);
      if (viewBgCode == null) {
        break missingId;
      }

      return new LayoutSecondScreenScanPayBinding((ConstraintLayout) rootView, ivAliPay, ivCode,
          ivWechatPay, tvScanDesc, tvTitle, viewBgCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
