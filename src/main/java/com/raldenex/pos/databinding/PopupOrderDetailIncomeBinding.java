/*
 * Binds the order-detail income popup: amount rows built from OrderDetailPopupItemView, three
 * section titles built from OrderDetailPopupTitleView, a RecyclerView under each of the merchant,
 * platform and other sections, and a description text. The inflate methods inflate
 * popup_order_detail_income and call bind. bind resolves all eleven ids in field order and fails
 * on the first one that is null. Otherwise the private constructor stores the typed views for
 * callers to fill in.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;
import com.raldenex.pos.module.orderCenter.detail.popup.OrderDetailPopupItemView;
import com.raldenex.pos.module.orderCenter.detail.popup.OrderDetailPopupTitleView;

/**
 * 订单详情收入弹窗视图绑定类
 * 功能：绑定popup_order_detail_income.xml中的UI组件
 */
public final class PopupOrderDetailIncomeBinding implements ViewBinding {

    /** 布局根视图：线性布局容器 */
    @NonNull
    private final LinearLayout rootView;

    /** 盒子费用项 */
    @NonNull
    public final OrderDetailPopupItemView itemBox;

    /** 配送费用项 */
    @NonNull
    public final OrderDetailPopupItemView itemDelivery;

    /** 收入项 */
    @NonNull
    public final OrderDetailPopupItemView itemIncome;

    /** 商家收入标题项 */
    @NonNull
    public final OrderDetailPopupTitleView itemMerchant;

    /** 其他收入标题项 */
    @NonNull
    public final OrderDetailPopupTitleView itemOther;

    /** 平台收入标题项 */
    @NonNull
    public final OrderDetailPopupTitleView itemPlatform;

    /** 总收入项 */
    @NonNull
    public final OrderDetailPopupItemView itemTotal;

    /** 商家收入详细列表 */
    @NonNull
    public final RecyclerView rvMerchant;

    /** 其他收入详细列表 */
    @NonNull
    public final RecyclerView rvOther;

    /** 平台收入详细列表 */
    @NonNull
    public final RecyclerView rvPlatform;

    /** 收入描述文本 */
    @NonNull
    public final TextView tvDesc;

    /**
     * 构造函数，绑定各视图组件
     *
     * @param rootView 根视图
     * @param itemBox 盒子费用项
     * @param itemDelivery 配送费用项
     * @param itemIncome 收入项
     * @param itemMerchant 商家收入标题项
     * @param itemOther 其他收入标题项
     * @param itemPlatform 平台收入标题项
     * @param itemTotal 总收入项
     * @param rvMerchant 商家收入详细列表
     * @param rvOther 其他收入详细列表
     * @param rvPlatform 平台收入详细列表
     * @param tvDesc 收入描述文本
     */
    private PopupOrderDetailIncomeBinding(@NonNull LinearLayout rootView,
                                          @NonNull OrderDetailPopupItemView itemBox, @NonNull OrderDetailPopupItemView itemDelivery,
                                          @NonNull OrderDetailPopupItemView itemIncome,
                                          @NonNull OrderDetailPopupTitleView itemMerchant,
                                          @NonNull OrderDetailPopupTitleView itemOther,
                                          @NonNull OrderDetailPopupTitleView itemPlatform,
                                          @NonNull OrderDetailPopupItemView itemTotal, @NonNull RecyclerView rvMerchant,
                                          @NonNull RecyclerView rvOther, @NonNull RecyclerView rvPlatform, @NonNull TextView tvDesc) {
        // Every argument has already been checked as non-null by bind, which is the only caller of
        // this constructor.
        this.rootView = rootView;
        this.itemBox = itemBox;
        this.itemDelivery = itemDelivery;
        this.itemIncome = itemIncome;
        this.itemMerchant = itemMerchant;
        this.itemOther = itemOther;
        this.itemPlatform = itemPlatform;
        this.itemTotal = itemTotal;
        this.rvMerchant = rvMerchant;
        this.rvOther = rvOther;
        this.rvPlatform = rvPlatform;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOrderDetailIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOrderDetailIncomeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // As with the other bindings, the view is inflated without attaching so it gets the
        // parent's layout params, then added by addView; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.popup_order_detail_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOrderDetailIncomeBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any of the eleven lookups breaks to the error path, and id is left
        // holding the id that failed.
        missingId: {
            id = R.id.item_box;
            // findViewById is generic, so the result is cast to the declared custom view type; a
            // view with this id but a different class would throw ClassCastException here.
            OrderDetailPopupItemView itemBox = rootView.findViewById(id);
            if (itemBox == null) {
                break missingId;
            }

            id = R.id.item_delivery;
            OrderDetailPopupItemView itemDelivery = rootView.findViewById(id);
            if (itemDelivery == null) {
                break missingId;
            }

            id = R.id.item_income;
            OrderDetailPopupItemView itemIncome = rootView.findViewById(id);
            if (itemIncome == null) {
                break missingId;
            }

            // The section headers use OrderDetailPopupTitleView, while the amount rows above use
            // OrderDetailPopupItemView; the two lists must match the layout's classes for the
            // casts to succeed.
            id = R.id.item_merchant;
            OrderDetailPopupTitleView itemMerchant = rootView.findViewById(id);
            if (itemMerchant == null) {
                break missingId;
            }

            id = R.id.item_other;
            OrderDetailPopupTitleView itemOther = rootView.findViewById(id);
            if (itemOther == null) {
                break missingId;
            }

            id = R.id.item_platform;
            OrderDetailPopupTitleView itemPlatform = rootView.findViewById(id);
            if (itemPlatform == null) {
                break missingId;
            }

            id = R.id.item_total;
            OrderDetailPopupItemView itemTotal = rootView.findViewById(id);
            if (itemTotal == null) {
                break missingId;
            }

            // Each section title has a matching list here: merchant, then other, then platform, in
            // the same order as the titles above.
            id = R.id.rv_merchant;
            RecyclerView rvMerchant = rootView.findViewById(id);
            if (rvMerchant == null) {
                break missingId;
            }

            id = R.id.rv_other;
            RecyclerView rvOther = rootView.findViewById(id);
            if (rvOther == null) {
                break missingId;
            }

            id = R.id.rv_platform;
            RecyclerView rvPlatform = rootView.findViewById(id);
            if (rvPlatform == null) {
                break missingId;
            }

            // The id tv_desc is also used in other popup layouts; the lookup only searches this
            // root's subtree, so those other layouts do not conflict with it.
            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root must be a LinearLayout, and the argument order must match the constructor's
            // parameter order, since several arguments share a type.
            return new PopupOrderDetailIncomeBinding((LinearLayout) rootView, itemBox, itemDelivery, itemIncome,
                    itemMerchant, itemOther, itemPlatform, itemTotal, rvMerchant, rvOther, rvPlatform, tvDesc);
        }
        // Turns the failed id into its "package:type/entry" name, so the message shows which view
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
