/*
 * Binds the df_weighing_sku layout, whose root is a ConstraintLayout, to twenty-six child views:
 * two nested ConstraintLayouts, a Group, a Guideline, a number input widget, a RecyclerView, a
 * BaseTitleView and nineteen TextViews. Both inflate methods build the tree and pass its root to
 * bind. bind looks up every child by id and builds the binding only when all are present;
 * otherwise it throws and names the first view that is missing. The fields are final, so each
 * binding stays tied to the single tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.BaseTitleView;
import com.raldenex.baselib.widget.NumberInputView;
import com.raldenex.pos.R;

public final class DfWeighingSkuBinding implements ViewBinding {
    /**
     * The root is private and is exposed only through getRoot, which narrows the ViewBinding
     * return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    /**
     * A ConstraintLayout Group changes the visibility of all the views it references at once, so
     * one call on this field shows or hides that whole set.
     */
    @NonNull
    public final Group groupShopActivity;

    /**
     * A Guideline only positions constraints and draws nothing, yet bind still requires it to
     * exist in the layout.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final NumberInputView numberInputView;

    @NonNull
    public final RecyclerView rvIngredient;

    @NonNull
    public final TextView tvActivityName;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvFinalPrice;

    @NonNull
    public final TextView tvFinalPriceTitle;

    @NonNull
    public final TextView tvIngredient;

    @NonNull
    public final TextView tvNetWeight;

    @NonNull
    public final TextView tvNetWeightTitle;

    @NonNull
    public final TextView tvNetWeightUnit;

    @NonNull
    public final TextView tvNumberViewTrigger;

    @NonNull
    public final TextView tvPackageWeight;

    @NonNull
    public final TextView tvPerPrice;

    @NonNull
    public final TextView tvPlatformName;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTicketCount;

    /**
     * Unlike the other tv-prefixed fields, this one is a BaseTitleView, so the view with id
     * tvTitle in the layout must be of that type.
     */
    @NonNull
    public final BaseTitleView tvTitle;

    @NonNull
    public final TextView tvTotalWeight;

    @NonNull
    public final TextView tvTotalWeightTitle;

    @NonNull
    public final TextView tvTotalWeightUnit;

    @NonNull
    public final TextView tvWeighPrice;

    @NonNull
    public final TextView tvWeighPriceTitle;

    /**
     * The constructor is private, so the only way in is through bind. bind passes every argument
     * non-null and in the same order as the fields are declared.
     */
    private DfWeighingSkuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull Group groupShopActivity,
            @NonNull Guideline guideline, @NonNull ConstraintLayout layoutTop,
            @NonNull NumberInputView numberInputView, @NonNull RecyclerView rvIngredient,
            @NonNull TextView tvActivityName, @NonNull TextView tvCancel,
            @NonNull TextView tvFinalPrice, @NonNull TextView tvFinalPriceTitle,
            @NonNull TextView tvIngredient, @NonNull TextView tvNetWeight,
            @NonNull TextView tvNetWeightTitle, @NonNull TextView tvNetWeightUnit,
            @NonNull TextView tvNumberViewTrigger, @NonNull TextView tvPackageWeight,
            @NonNull TextView tvPerPrice, @NonNull TextView tvPlatformName,
            @NonNull TextView tvSubmit, @NonNull TextView tvTicketCount,
            @NonNull BaseTitleView tvTitle, @NonNull TextView tvTotalWeight,
            @NonNull TextView tvTotalWeightTitle, @NonNull TextView tvTotalWeightUnit,
            @NonNull TextView tvWeighPrice, @NonNull TextView tvWeighPriceTitle) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.groupShopActivity = groupShopActivity;
        this.guideline = guideline;
        this.layoutTop = layoutTop;
        this.numberInputView = numberInputView;
        this.rvIngredient = rvIngredient;
        this.tvActivityName = tvActivityName;
        this.tvCancel = tvCancel;
        this.tvFinalPrice = tvFinalPrice;
        this.tvFinalPriceTitle = tvFinalPriceTitle;
        this.tvIngredient = tvIngredient;
        this.tvNetWeight = tvNetWeight;
        this.tvNetWeightTitle = tvNetWeightTitle;
        this.tvNetWeightUnit = tvNetWeightUnit;
        this.tvNumberViewTrigger = tvNumberViewTrigger;
        this.tvPackageWeight = tvPackageWeight;
        this.tvPerPrice = tvPerPrice;
        this.tvPlatformName = tvPlatformName;
        this.tvSubmit = tvSubmit;
        this.tvTicketCount = tvTicketCount;
        this.tvTitle = tvTitle;
        this.tvTotalWeight = tvTotalWeight;
        this.tvTotalWeightTitle = tvTotalWeightTitle;
        this.tvTotalWeightUnit = tvTotalWeightUnit;
        this.tvWeighPrice = tvWeighPrice;
        this.tvWeighPriceTitle = tvWeighPriceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DfWeighingSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DfWeighingSkuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument means parent supplies only layout parameters here. Attaching is left
        // to the explicit addView step below.
        View root = inflater.inflate(R.layout.df_weighing_sku, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DfWeighingSkuBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        // Each lookup sets id before it searches, so at a break id names the view that failed. The
        // lookups run in field-name order, and that order decides only which missing view gets
        // reported, because the first failure ends the block.
        missingId: {
            // findViewById searches rootView and all of its descendants, so a required view may
            // sit at any depth, for example inside layoutTop or clBottom.
            id = R.id.clBottom;
            ConstraintLayout clBottom = rootView.findViewById(id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.group_shop_activity;
            Group groupShopActivity = rootView.findViewById(id);
            if (groupShopActivity == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.layout_top;
            ConstraintLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.numberInputView;
            NumberInputView numberInputView = rootView.findViewById(id);
            if (numberInputView == null) {
                break missingId;
            }

            id = R.id.rvIngredient;
            RecyclerView rvIngredient = rootView.findViewById(id);
            if (rvIngredient == null) {
                break missingId;
            }

            id = R.id.tv_activity_name;
            TextView tvActivityName = rootView.findViewById(id);
            if (tvActivityName == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_final_price;
            TextView tvFinalPrice = rootView.findViewById(id);
            if (tvFinalPrice == null) {
                break missingId;
            }

            id = R.id.tv_final_price_title;
            TextView tvFinalPriceTitle = rootView.findViewById(id);
            if (tvFinalPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvIngredient;
            TextView tvIngredient = rootView.findViewById(id);
            if (tvIngredient == null) {
                break missingId;
            }

            id = R.id.tv_net_weight;
            TextView tvNetWeight = rootView.findViewById(id);
            if (tvNetWeight == null) {
                break missingId;
            }

            id = R.id.tv_net_weight_title;
            TextView tvNetWeightTitle = rootView.findViewById(id);
            if (tvNetWeightTitle == null) {
                break missingId;
            }

            id = R.id.tv_net_weight_unit;
            TextView tvNetWeightUnit = rootView.findViewById(id);
            if (tvNetWeightUnit == null) {
                break missingId;
            }

            id = R.id.tv_number_view_trigger;
            TextView tvNumberViewTrigger = rootView.findViewById(id);
            if (tvNumberViewTrigger == null) {
                break missingId;
            }

            id = R.id.tv_package_weight;
            TextView tvPackageWeight = rootView.findViewById(id);
            if (tvPackageWeight == null) {
                break missingId;
            }

            // This id keeps its mixed case, tv_PerPrice, and must match the layout name exactly.
            // The field is the camel-case form of that name.
            id = R.id.tv_PerPrice;
            TextView tvPerPrice = rootView.findViewById(id);
            if (tvPerPrice == null) {
                break missingId;
            }

            id = R.id.tv_platform_name;
            TextView tvPlatformName = rootView.findViewById(id);
            if (tvPlatformName == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_ticket_count;
            TextView tvTicketCount = rootView.findViewById(id);
            if (tvTicketCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // findViewById is generic, so the cast to BaseTitleView happens on assignment. A view
            // of another type under this id throws ClassCastException before the null check is
            // reached.
            BaseTitleView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_weight;
            TextView tvTotalWeight = rootView.findViewById(id);
            if (tvTotalWeight == null) {
                break missingId;
            }

            id = R.id.tv_total_weight_title;
            TextView tvTotalWeightTitle = rootView.findViewById(id);
            if (tvTotalWeightTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_weight_unit;
            TextView tvTotalWeightUnit = rootView.findViewById(id);
            if (tvTotalWeightUnit == null) {
                break missingId;
            }

            id = R.id.tv_weigh_price;
            TextView tvWeighPrice = rootView.findViewById(id);
            if (tvWeighPrice == null) {
                break missingId;
            }

            // This is the last lookup. If all twenty-five earlier lookups pass and only this one
            // fails, id is R.id.tv_weigh_price_title and the message names it.
            id = R.id.tv_weigh_price_title;
            TextView tvWeighPriceTitle = rootView.findViewById(id);
            if (tvWeighPriceTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here, even when every child is present.
            return new DfWeighingSkuBinding((ConstraintLayout) rootView, clBottom,
                    groupShopActivity, guideline, layoutTop, numberInputView, rvIngredient,
                    tvActivityName, tvCancel, tvFinalPrice, tvFinalPriceTitle, tvIngredient,
                    tvNetWeight, tvNetWeightTitle, tvNetWeightUnit, tvNumberViewTrigger,
                    tvPackageWeight, tvPerPrice, tvPlatformName, tvSubmit, tvTicketCount, tvTitle,
                    tvTotalWeight, tvTotalWeightTitle, tvTotalWeightUnit, tvWeighPrice,
                    tvWeighPriceTitle);
        }
        // getResourceName returns the full package:id/entry form. A missing tv_PerPrice, for
        // example, produces a message that ends in id/tv_PerPrice, which makes the absent view
        // easy to find in the layout.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
