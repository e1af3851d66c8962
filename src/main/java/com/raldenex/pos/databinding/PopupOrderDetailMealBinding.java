/*
 * Binds the meal-information popup, whose LinearLayout root contains one description TextView. The
 * inflate methods inflate popup_order_detail_meal and pass the result to bind. bind looks up
 * tv_desc and either builds the binding or throws an exception naming the id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * 订单详情餐标信息弹窗视图绑定类
 * 功能：绑定popup_order_detail_meal.xml中的UI组件
 */
public final class PopupOrderDetailMealBinding implements ViewBinding {

    /** 布局根视图：线性布局容器 */
    @NonNull
    private final LinearLayout rootView;

    /** 描述文本 */
    @NonNull
    public final TextView tvDesc;

    private PopupOrderDetailMealBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOrderDetailMealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOrderDetailMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent provides layout params only; attaching is done by addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_order_detail_meal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOrderDetailMealBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, breaking out of the labelled block is equivalent to throwing at
        // once; id still supplies the name for the message.
        missingId: {
            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; the cast throws ClassCastException
            // otherwise.
            return new PopupOrderDetailMealBinding((LinearLayout) rootView, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
