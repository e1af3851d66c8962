/*
 * Binds the second-screen page: a banner, a cart list shown through a ConstraintLayout Group, a
 * scan-to-pay section, a left scroll area and the amount-due title and value. The two inflate
 * methods build the tree from the page_sceond_screen layout and pass it to bind. bind resolves
 * each view by id in a fixed order. For the two included sections it finds the include's root view
 * and hands it to that section's own binding class, keeping the nested binding as a field. A
 * missing id stops the lookups and raises one exception naming it; otherwise the private
 * constructor stores all results.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;
import com.youth.banner.Banner;

/**
 * 第二屏幕页面视图绑定类
 * 功能：绑定page_sceond_screen.xml中的UI组件
 */
public final class PageSceondScreenBinding implements ViewBinding {

    /** 布局根视图：约束布局容器 */
    @NonNull
    private final ConstraintLayout rootView;

    /** 轮播图视图 */
    @NonNull
    public final Banner banner;

    /** 购物车组，用于控制购物车显示/隐藏 */
    @NonNull
    public final Group groupCartList;

    /** 购物车列表组件 */
    @NonNull
    public final FragmentMakeOrderCartListBinding includeCartList;

    /** 扫码支付组件 */
    @NonNull
    public final LayoutSecondScreenScanPayBinding includeScanPay;

    /** 左侧滚动容器 */
    @NonNull
    public final NestedScrollView scrollLeft;

    /** 待支付标题文本 */
    @NonNull
    public final TextView tvNeedPayTitle;

    /** 待支付金额文本 */
    @NonNull
    public final TextView tvNeedPayValue;

    /**
     * 构造函数，绑定各视图组件
     *
     * @param rootView 根视图
     * @param banner 轮播图视图
     * @param groupCartList 购物车组
     * @param includeCartList 购物车列表组件
     * @param includeScanPay 扫码支付组件
     * @param scrollLeft 左侧滚动容器
     * @param tvNeedPayTitle 待支付标题文本
     * @param tvNeedPayValue 待支付金额文本
     */
    private PageSceondScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
                                    @NonNull Group groupCartList, @NonNull FragmentMakeOrderCartListBinding includeCartList, @NonNull LayoutSecondScreenScanPayBinding includeScanPay, @NonNull NestedScrollView scrollLeft,
                                    @NonNull TextView tvNeedPayTitle, @NonNull TextView tvNeedPayValue) {
        this.rootView = rootView;
        this.banner = banner;
        this.groupCartList = groupCartList;
        this.includeCartList = includeCartList;
        this.includeScanPay = includeScanPay;
        this.scrollLeft = scrollLeft;
        this.tvNeedPayTitle = tvNeedPayTitle;
        this.tvNeedPayValue = tvNeedPayValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageSceondScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageSceondScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is used only for layout params; the root is attached by the explicit addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.page_sceond_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageSceondScreenBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block to the error path; id always holds the id of
        // the lookup that failed.
        missingId: {
            id = R.id.banner;
            Banner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            // A ConstraintLayout Group changes the visibility of the views it references together,
            // so this single view covers the cart list area.
            id = R.id.group_cart_list;
            Group groupCartList = rootView.findViewById(id);
            if (groupCartList == null) {
                break missingId;
            }

            // The include tag's id applies to the included layout's root, so the lookup returns
            // that root as a plain View rather than a typed view.
            id = R.id.include_cart_list;
            View includeCartList = rootView.findViewById(id);
            if (includeCartList == null) {
                break missingId;
            }
            // The nested binding is built from the included root only, so its fields are searched
            // within that section and not across the whole page.
            FragmentMakeOrderCartListBinding binding_includeCartList = FragmentMakeOrderCartListBinding.bind(includeCartList);

            id = R.id.include_scan_pay;
            View includeScanPay = rootView.findViewById(id);
            if (includeScanPay == null) {
                break missingId;
            }
            // Built the same way as the cart list binding; the scan-pay section gets its own
            // binding object, reachable through includeScanPay.
            LayoutSecondScreenScanPayBinding binding_includeScanPay = LayoutSecondScreenScanPayBinding.bind(includeScanPay);

            id = R.id.scroll_left;
            NestedScrollView scrollLeft = rootView.findViewById(id);
            if (scrollLeft == null) {
                break missingId;
            }

            id = R.id.tv_need_pay_title;
            TextView tvNeedPayTitle = rootView.findViewById(id);
            if (tvNeedPayTitle == null) {
                break missingId;
            }

            id = R.id.tv_need_pay_value;
            TextView tvNeedPayValue = rootView.findViewById(id);
            if (tvNeedPayValue == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast requires the layout root to be
            // a ConstraintLayout.
            return new PageSceondScreenBinding((ConstraintLayout) rootView, banner, groupCartList,
                    binding_includeCartList, binding_includeScanPay, scrollLeft, tvNeedPayTitle, tvNeedPayValue);
        }
        // Converts the failed numeric id into its "package:type/entry" resource name so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
