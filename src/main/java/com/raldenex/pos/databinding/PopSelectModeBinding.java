/*
 * Binds the mode-selection popup: its ConstraintLayout root, a LinearLayout container and a
 * RecyclerView of options. The two inflate methods inflate pop_select_mode and delegate to bind.
 * bind takes the root itself as clRoot, then looks up the other two views by id, failing on the
 * first one missing. On success the private constructor stores the results, so rootView and clRoot
 * refer to the same object.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

/**
 * 模式选择弹窗视图绑定类
 * 功能：绑定pop_select_mode.xml中的UI组件
 */
public final class PopSelectModeBinding implements ViewBinding {

    /** 布局根视图：约束布局容器 */
    @NonNull
    private final ConstraintLayout rootView;

    /** 根约束布局（即根视图本身） */
    @NonNull
    public final ConstraintLayout clRoot;

    /** 容器 */
    @NonNull
    public final LinearLayout llContainer;

    /** 选项列表 */
    @NonNull
    public final RecyclerView rv;

    /**
     * 构造函数，绑定各视图组件
     *
     * @param rootView 根视图
     * @param clRoot 根约束布局
     * @param llContainer 选项容器
     * @param rv 选项列表
     */
    private PopSelectModeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
                                 @NonNull LinearLayout llContainer, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.llContainer = llContainer;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper layout params; the
        // addView below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_select_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectModeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clRoot is not looked up by id but taken from the root itself, so it can never be
            // missing; a root of another type throws ClassCastException here.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // Only these two ids are checked; id is set before each lookup so the error path can
            // name whichever one is absent.
            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView behind getRoot and once as the public
            // clRoot field.
            return new PopSelectModeBinding((ConstraintLayout) rootView, clRoot, llContainer, rv);
        }
        // Reached only through a break; getResourceName turns the failed id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
