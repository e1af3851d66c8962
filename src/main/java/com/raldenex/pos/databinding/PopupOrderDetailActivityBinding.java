/*
 * Binds the order-detail activity popup, whose LinearLayout root holds one discount RecyclerView.
 * The two inflate methods inflate popup_order_detail_activity and pass the tree to bind. With a
 * single child view, bind checks it directly and throws if it is absent rather than using a
 * labelled block. The private constructor receives the cast root and the found list.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * 订单详情活动弹窗视图绑定类
 * 功能：绑定popup_order_detail_activity.xml中的UI组件
 */
public final class PopupOrderDetailActivityBinding implements ViewBinding {

    /** 布局根视图：线性布局容器 */
    @NonNull
    private final LinearLayout rootView;

    /** 折扣列表 */
    @NonNull
    public final RecyclerView rvDiscount;

    private PopupOrderDetailActivityBinding(@NonNull LinearLayout rootView,
                                            @NonNull RecyclerView rvDiscount) {
        this.rootView = rootView;
        this.rvDiscount = rvDiscount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true the root is added by
        // addView below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.popup_order_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOrderDetailActivityBinding bind(@NonNull View rootView) {
        // With one view to find, the id is written out directly in both the lookup and the error
        // message instead of being tracked in a variable.
        RecyclerView rvDiscount = rootView.findViewById(R.id.rv_discount);
        if (rvDiscount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.rv_discount)));
        }

        // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException
        // is thrown even though rv_discount was found.
        return new PopupOrderDetailActivityBinding((LinearLayout) rootView, rvDiscount);
    }
}
