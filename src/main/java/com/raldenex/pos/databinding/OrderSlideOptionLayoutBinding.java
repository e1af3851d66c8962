/*
 * Binds the views of the order slide-option layout to typed fields: a stash count, remark,
 * discount, edit, delete and plus/minus controls in a NestedScrollView. Callers obtain an instance
 * through one of the two inflate methods, or through bind on a view they already hold. The inflate
 * methods create the view tree and pass it to bind. bind looks up each of the seventeen child
 * views by id, in field order, and fails with one exception naming the first id not found. Only if
 * every lookup succeeds does it call the private constructor, so every public field of an instance
 * refers to a real view.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * 订单左滑操作布局视图绑定类
 * 功能：绑定order_slide_option_layout.xml中的UI组件
 */
public final class OrderSlideOptionLayoutBinding implements ViewBinding {

    /** 布局根视图：NestedScrollView容器 */
    @NonNull
    private final NestedScrollView rootView;

    /** 添加备注图标 */
    @NonNull
    public final ImageView tvAddRemarks;

    /** 添加备注文本 */
    @NonNull
    public final TextView tvAddRemarksText;

    /** 单个商品添加备注文本 */
    @NonNull
    public final TextView tvAddRemarksTextSingle;

    /** 整单添加备注文本 */
    @NonNull
    public final TextView tvAddRemarksTextWhole;

    /** 商品数量显示 */
    @NonNull
    public final TextView tvCount;

    /** 删除按钮 */
    @NonNull
    public final TextView tvDelete;

    /** 折扣图标 */
    @NonNull
    public final ImageView tvDiscount;

    /** 折扣文本 */
    @NonNull
    public final TextView tvDiscountText;

    /** 赠送折扣文本 */
    @NonNull
    public final TextView tvDiscountTextSend;

    /** 单个商品折扣文本 */
    @NonNull
    public final TextView tvDiscountTextSingle;

    /** 整单折扣文本 */
    @NonNull
    public final TextView tvDiscountTextWhole;

    /** 编辑商品按钮 */
    @NonNull
    public final TextView tvEditGoods;

    /** 加号按钮 */
    @NonNull
    public final TextView tvPlus;

    /** 减号按钮 */
    @NonNull
    public final TextView tvReduce;

    /** 暂存订单图标 */
    @NonNull
    public final ImageView tvStashOrder;

    /** 暂存订单文本 */
    @NonNull
    public final TextView tvStashOrderText;

    /** 暂存订单数量显示 */
    @NonNull
    public final TextView tvStashedOrdersCount;

    /**
     * 构造函数，绑定各视图组件
     *
     * @param rootView 根视图
     * @param tvAddRemarks 添加备注图标
     * @param tvAddRemarksText 添加备注文本
     * @param tvAddRemarksTextSingle 单个商品添加备注文本
     * @param tvAddRemarksTextWhole 整单添加备注文本
     * @param tvCount 商品数量显示
     * @param tvDelete 删除按钮
     * @param tvDiscount 折扣图标
     * @param tvDiscountText 折扣文本
     * @param tvDiscountTextSend 赠送折扣文本
     * @param tvDiscountTextSingle 单个商品折扣文本
     * @param tvDiscountTextWhole 整单折扣文本
     * @param tvEditGoods 编辑商品按钮
     * @param tvPlus 加号按钮
     * @param tvReduce 减号按钮
     * @param tvStashOrder 暂存订单图标
     * @param tvStashOrderText 暂存订单文本
     * @param tvStashedOrdersCount 暂存订单数量显示
     */
    private OrderSlideOptionLayoutBinding(@NonNull NestedScrollView rootView,
                                          @NonNull ImageView tvAddRemarks, @NonNull TextView tvAddRemarksText,
                                          @NonNull TextView tvAddRemarksTextSingle,
                                          @NonNull TextView tvAddRemarksTextWhole, @NonNull TextView tvCount,
                                          @NonNull TextView tvDelete, @NonNull ImageView tvDiscount,
                                          @NonNull TextView tvDiscountText, @NonNull TextView tvDiscountTextSend,
                                          @NonNull TextView tvDiscountTextSingle,
                                          @NonNull TextView tvDiscountTextWhole, @NonNull TextView tvEditGoods,
                                          @NonNull TextView tvPlus, @NonNull TextView tvReduce,
                                          @NonNull ImageView tvStashOrder, @NonNull TextView tvStashOrderText,
                                          @NonNull TextView tvStashedOrdersCount) {
        // No null checks are done here, because bind only reaches the constructor after every
        // lookup has returned a non-null view.
        this.rootView = rootView;
        this.tvAddRemarks = tvAddRemarks;
        this.tvAddRemarksText = tvAddRemarksText;
        this.tvAddRemarksTextSingle = tvAddRemarksTextSingle;
        this.tvAddRemarksTextWhole = tvAddRemarksTextWhole;
        this.tvCount = tvCount;
        this.tvDelete = tvDelete;
        this.tvDiscount = tvDiscount;
        this.tvDiscountText = tvDiscountText;
        this.tvDiscountTextSend = tvDiscountTextSend;
        this.tvDiscountTextSingle = tvDiscountTextSingle;
        this.tvDiscountTextWhole = tvDiscountTextWhole;
        this.tvEditGoods = tvEditGoods;
        this.tvPlus = tvPlus;
        this.tvReduce = tvReduce;
        this.tvStashOrder = tvStashOrder;
        this.tvStashOrderText = tvStashOrderText;
        this.tvStashedOrdersCount = tvStashedOrdersCount;
    }

    /**
     * The root is the same view that was passed to bind, which means it was the result of
     * inflation or the caller's own view.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not added
     * to any hierarchy.
     */
    @NonNull
    public static OrderSlideOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
     * view.
     */
    @NonNull
    public static OrderSlideOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with the parent but attachToParent=false lets the inflater build layout params
        // from the parent while returning the layout's own root, not the parent, so bind receives
        // the NestedScrollView itself; the explicit addView below then attaches it.
        View root = inflater.inflate(R.layout.order_slide_option_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderSlideOptionLayoutBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so that after a break it still names the view
        // that was not found.
        int id;
        // Each lookup breaks out of this labelled block on null, skipping the constructor and
        // falling through to the error path; lookups run in a fixed order, so only the first
        // missing id is reported even if several are absent.
        missingId: {
            // findViewById searches rootView and its descendants; the assignment to id must come
            // before each lookup for the error message to name the right view.
            id = R.id.tvAddRemarks;
            ImageView tvAddRemarks = rootView.findViewById(id);
            if (tvAddRemarks == null) {
                break missingId;
            }

            id = R.id.tvAddRemarksText;
            TextView tvAddRemarksText = rootView.findViewById(id);
            if (tvAddRemarksText == null) {
                break missingId;
            }

            id = R.id.tvAddRemarksTextSingle;
            TextView tvAddRemarksTextSingle = rootView.findViewById(id);
            if (tvAddRemarksTextSingle == null) {
                break missingId;
            }

            id = R.id.tvAddRemarksTextWhole;
            TextView tvAddRemarksTextWhole = rootView.findViewById(id);
            if (tvAddRemarksTextWhole == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            ImageView tvDiscount = rootView.findViewById(id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tvDiscountText;
            TextView tvDiscountText = rootView.findViewById(id);
            if (tvDiscountText == null) {
                break missingId;
            }

            id = R.id.tvDiscountTextSend;
            TextView tvDiscountTextSend = rootView.findViewById(id);
            if (tvDiscountTextSend == null) {
                break missingId;
            }

            id = R.id.tvDiscountTextSingle;
            TextView tvDiscountTextSingle = rootView.findViewById(id);
            if (tvDiscountTextSingle == null) {
                break missingId;
            }

            id = R.id.tvDiscountTextWhole;
            TextView tvDiscountTextWhole = rootView.findViewById(id);
            if (tvDiscountTextWhole == null) {
                break missingId;
            }

            id = R.id.tvEditGoods;
            TextView tvEditGoods = rootView.findViewById(id);
            if (tvEditGoods == null) {
                break missingId;
            }

            id = R.id.tvPlus;
            TextView tvPlus = rootView.findViewById(id);
            if (tvPlus == null) {
                break missingId;
            }

            id = R.id.tvReduce;
            TextView tvReduce = rootView.findViewById(id);
            if (tvReduce == null) {
                break missingId;
            }

            id = R.id.tvStashOrder;
            ImageView tvStashOrder = rootView.findViewById(id);
            if (tvStashOrder == null) {
                break missingId;
            }

            id = R.id.tvStashOrderText;
            TextView tvStashOrderText = rootView.findViewById(id);
            if (tvStashOrderText == null) {
                break missingId;
            }

            // Unlike the other ids in this layout, this resource id is snake_case
            // (tv_stashed_orders_count) while the field is camelCase, so renaming it in the XML
            // must follow this spelling.
            id = R.id.tv_stashed_orders_count;
            TextView tvStashedOrdersCount = rootView.findViewById(id);
            if (tvStashedOrdersCount == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView, so a layout whose root is another type throws
            // ClassCastException here even if every child was found.
            return new OrderSlideOptionLayoutBinding((NestedScrollView) rootView, tvAddRemarks, tvAddRemarksText,
                    tvAddRemarksTextSingle, tvAddRemarksTextWhole, tvCount, tvDelete, tvDiscount, tvDiscountText,
                    tvDiscountTextSend, tvDiscountTextSingle, tvDiscountTextWhole, tvEditGoods, tvPlus, tvReduce,
                    tvStashOrder, tvStashOrderText, tvStashedOrdersCount);
        }
        // getResourceName returns the full "package:type/entry" form; for example, if tvDelete
        // were missing, id would hold R.id.tvDelete and the message would end with
        // "<package>:id/tvDelete".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown rather than returning null, so callers never receive a
        // partially bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
