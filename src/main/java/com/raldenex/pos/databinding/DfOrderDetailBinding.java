/*
 * Holds typed, final references to the views of R.layout.df_order_detail. inflate creates the view
 * tree and hands it to bind. bind finds each of the 31 child views by id in a fixed order and then
 * either builds the binding or throws an error naming the first id it could not find. The
 * constructor is private, so every instance comes from bind, and each field is set once and never
 * changes.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.pos.R;

public final class DfOrderDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout, so a layout whose root
   * has another class fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPinHaoFan;

  @NonNull
  public final ImageView ivPinHaoFan;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvTopStatus;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCancelAutoCallDelivery;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final RecyclerView rvOrderInfo;

  @NonNull
  public final TextView tvOrderRemark;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so this one field
   * can show or hide that whole set together.
   */
  @NonNull
  public final Group groupMember;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberPhone;

  /**
   * Only the container is held here; any fragment placed inside it is added and removed through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentTakeoutRefund;

  @NonNull
  public final Group groupAddress;

  @NonNull
  public final TextView tvAddressUserName;

  @NonNull
  public final TextView tvAddressPhone;

  @NonNull
  public final TextView tvAddressPhoneCall;

  @NonNull
  public final TextView tvAddressDesc;

  @NonNull
  public final Group groupDelivery;

  @NonNull
  public final TextView tvDeliveryError;

  @NonNull
  public final RecyclerView rvDeliveryInfo;

  @NonNull
  public final RecyclerView rvDeliveryTimeline;

  @NonNull
  public final TextView tvDeliveryConfirm;

  @NonNull
  public final TextView tvDeliveryCancel;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvGoodsRemark;

  @NonNull
  public final Group groupRefund;

  @NonNull
  public final RecyclerView rvRefund;

  @NonNull
  public final RecyclerView rvPayInfo;

  /**
   * Only stores the references and checks nothing, because bind has already rejected every null
   * before calling it.
   */
  private DfOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View viewShadow, @NonNull TextView tvNum, @NonNull TextView tvPinHaoFan, @NonNull ImageView ivPinHaoFan, @NonNull ImageView ivStatus, @NonNull TextView tvTopStatus, @NonNull TextView tvCountDown, @NonNull TextView tvCancelAutoCallDelivery, @NonNull RecyclerView rvAction, @NonNull RecyclerView rvOrderInfo, @NonNull TextView tvOrderRemark, @NonNull Group groupMember, @NonNull TextView tvMemberName, @NonNull TextView tvMemberPhone, @NonNull FragmentContainerView fragmentTakeoutRefund, @NonNull Group groupAddress, @NonNull TextView tvAddressUserName, @NonNull TextView tvAddressPhone, @NonNull TextView tvAddressPhoneCall, @NonNull TextView tvAddressDesc, @NonNull Group groupDelivery, @NonNull TextView tvDeliveryError, @NonNull RecyclerView rvDeliveryInfo, @NonNull RecyclerView rvDeliveryTimeline, @NonNull TextView tvDeliveryConfirm, @NonNull TextView tvDeliveryCancel, @NonNull RecyclerView rvGoods, @NonNull TextView tvGoodsRemark, @NonNull Group groupRefund, @NonNull RecyclerView rvRefund, @NonNull RecyclerView rvPayInfo) {
    this.rootView = rootView;
    this.viewShadow = viewShadow;
    this.tvNum = tvNum;
    this.tvPinHaoFan = tvPinHaoFan;
    this.ivPinHaoFan = ivPinHaoFan;
    this.ivStatus = ivStatus;
    this.tvTopStatus = tvTopStatus;
    this.tvCountDown = tvCountDown;
    this.tvCancelAutoCallDelivery = tvCancelAutoCallDelivery;
    this.rvAction = rvAction;
    this.rvOrderInfo = rvOrderInfo;
    this.tvOrderRemark = tvOrderRemark;
    this.groupMember = groupMember;
    this.tvMemberName = tvMemberName;
    this.tvMemberPhone = tvMemberPhone;
    this.fragmentTakeoutRefund = fragmentTakeoutRefund;
    this.groupAddress = groupAddress;
    this.tvAddressUserName = tvAddressUserName;
    this.tvAddressPhone = tvAddressPhone;
    this.tvAddressPhoneCall = tvAddressPhoneCall;
    this.tvAddressDesc = tvAddressDesc;
    this.groupDelivery = groupDelivery;
    this.tvDeliveryError = tvDeliveryError;
    this.rvDeliveryInfo = rvDeliveryInfo;
    this.rvDeliveryTimeline = rvDeliveryTimeline;
    this.tvDeliveryConfirm = tvDeliveryConfirm;
    this.tvDeliveryCancel = tvDeliveryCancel;
    this.rvGoods = rvGoods;
    this.tvGoodsRemark = tvGoodsRemark;
    this.groupRefund = groupRefund;
    this.rvRefund = rvRefund;
    this.rvPayInfo = rvPayInfo;
  }

  /**
   * Returns the exact view bind received, typed as ConstraintLayout because of the cast made in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The tree is created detached, and the root's own layout
   * attributes get no LayoutParams from any container.
   */
  @NonNull
  public static DfOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false lets the inflater build LayoutParams that suit
    // parent. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.df_order_detail, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree. findViewById also matches rootView itself and searches all
   * of its descendants, returning the first match it finds for each id.
   */
  @NonNull
  public static DfOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Labelled block: any failed lookup breaks out to the throw that follows it. The return inside
    // the block is reached only when all 31 lookups succeed.
    missingId: {
      id = R.id.view_shadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.tv_num;
      // findViewById is generic and casts on assignment. A view with this id but of another class
      // therefore throws ClassCastException here instead of reaching the null check.
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pin_hao_fan;
      TextView tvPinHaoFan = rootView.findViewById(id);
      if (tvPinHaoFan == null) {
        break missingId;
      }

      id = R.id.iv_pin_hao_fan;
      ImageView ivPinHaoFan = rootView.findViewById(id);
      if (ivPinHaoFan == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_top_status;
      TextView tvTopStatus = rootView.findViewById(id);
      if (tvTopStatus == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_cancel_auto_call_delivery;
      TextView tvCancelAutoCallDelivery = rootView.findViewById(id);
      if (tvCancelAutoCallDelivery == null) {
        break missingId;
      }

      id = R.id.rv_action;
      RecyclerView rvAction = rootView.findViewById(id);
      if (rvAction == null) {
        break missingId;
      }

      id = R.id.rv_order_info;
      RecyclerView rvOrderInfo = rootView.findViewById(id);
      if (rvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_remark;
      TextView tvOrderRemark = rootView.findViewById(id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      // Groups are looked up like ordinary views and must exist even when they are only used to
      // toggle visibility.
      id = R.id.group_member;
      Group groupMember = rootView.findViewById(id);
      if (groupMember == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_phone;
      TextView tvMemberPhone = rootView.findViewById(id);
      if (tvMemberPhone == null) {
        break missingId;
      }

      // Required like every other view, whether or not a fragment is ever shown inside it.
      id = R.id.fragment_takeout_refund;
      FragmentContainerView fragmentTakeoutRefund = rootView.findViewById(id);
      if (fragmentTakeoutRefund == null) {
        break missingId;
      }

      id = R.id.group_address;
      Group groupAddress = rootView.findViewById(id);
      if (groupAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_user_name;
      TextView tvAddressUserName = rootView.findViewById(id);
      if (tvAddressUserName == null) {
        break missingId;
      }

      id = R.id.tv_address_phone;
      TextView tvAddressPhone = rootView.findViewById(id);
      if (tvAddressPhone == null) {
        break missingId;
      }

      id = R.id.tv_address_phone_call;
      TextView tvAddressPhoneCall = rootView.findViewById(id);
      if (tvAddressPhoneCall == null) {
        break missingId;
      }

      id = R.id.tv_address_desc;
      TextView tvAddressDesc = rootView.findViewById(id);
      if (tvAddressDesc == null) {
        break missingId;
      }

      id = R.id.group_delivery;
      Group groupDelivery = rootView.findViewById(id);
      if (groupDelivery == null) {
        break missingId;
      }

      id = R.id.tv_delivery_error;
      TextView tvDeliveryError = rootView.findViewById(id);
      if (tvDeliveryError == null) {
        break missingId;
      }

      id = R.id.rv_delivery_info;
      RecyclerView rvDeliveryInfo = rootView.findViewById(id);
      if (rvDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.rv_delivery_timeline;
      RecyclerView rvDeliveryTimeline = rootView.findViewById(id);
      if (rvDeliveryTimeline == null) {
        break missingId;
      }

      id = R.id.tv_delivery_confirm;
      TextView tvDeliveryConfirm = rootView.findViewById(id);
      if (tvDeliveryConfirm == null) {
        break missingId;
      }

      id = R.id.tv_delivery_cancel;
      TextView tvDeliveryCancel = rootView.findViewById(id);
      if (tvDeliveryCancel == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = rootView.findViewById(id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_remark;
      TextView tvGoodsRemark = rootView.findViewById(id);
      if (tvGoodsRemark == null) {
        break missingId;
      }

      id = R.id.group_refund;
      Group groupRefund = rootView.findViewById(id);
      if (groupRefund == null) {
        break missingId;
      }

      id = R.id.rv_refund;
      RecyclerView rvRefund = rootView.findViewById(id);
      if (rvRefund == null) {
        break missingId;
      }

      // This is the last lookup. When several ids are absent, the error names the earliest one in
      // this order, starting at view_shadow.
      id = R.id.rv_pay_info;
      RecyclerView rvPayInfo = rootView.findViewById(id);
      if (rvPayInfo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type, so a
      // swapped pair would still compile and bind the wrong views.
      return new DfOrderDetailBinding((ConstraintLayout) rootView, viewShadow, tvNum, tvPinHaoFan, ivPinHaoFan, ivStatus, tvTopStatus, tvCountDown, tvCancelAutoCallDelivery, rvAction, rvOrderInfo, tvOrderRemark, groupMember, tvMemberName, tvMemberPhone, fragmentTakeoutRefund, groupAddress, tvAddressUserName, tvAddressPhone, tvAddressPhoneCall, tvAddressDesc, groupDelivery, tvDeliveryError, rvDeliveryInfo, rvDeliveryTimeline, tvDeliveryConfirm, tvDeliveryCancel, rvGoods, tvGoodsRemark, groupRefund, rvRefund, rvPayInfo);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form of the
    // failed id, and it throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

