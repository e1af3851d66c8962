/*
 * Turns the fragment_order_setting layout into one object that holds typed references to its
 * views, with a FrameLayout as root. Callers reach it through inflate, which builds the view tree
 * and hands it to bind, or by calling bind directly on a tree that is already inflated. bind looks
 * up every required id under the root in a fixed order, and only when all are found does it call
 * the private constructor, which stores them in final fields. The first missing view ends the
 * lookup and raises a NullPointerException naming that view's resource.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;

/**
 * Instances exist only through bind, so every public field points at a view inside the tree
 * returned by getRoot for as long as that tree lives.
 */
public final class FragmentOrderSettingBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the given root to FrameLayout, so this is the same
   * object the caller passed in.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are final and non-null, because the constructor is reached only after each
   * lookup in bind has returned a view.
   */
  @NonNull
  public final ConstraintLayout clUiSetting;

  /**
   * Holds the container view only; which fragment, if any, is shown inside it is decided by the
   * code that uses this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentReductionSetting;

  @NonNull
  public final ImageView ivBg;

  /**
   * bind sets no adapter or layout manager on these RecyclerView fields, so anything they display
   * comes from what the caller or the layout attaches.
   */
  @NonNull
  public final RecyclerView rvEntryOption;

  @NonNull
  public final RecyclerView rvEntryPreview;

  @NonNull
  public final RecyclerView rvGoodsShowType;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The four SwitchButton fields come back in whatever checked state the layout gives them. This
   * class adds no listeners, so a toggle is seen only if the caller registers for it.
   */
  @NonNull
  public final SwitchButton switchCartCount;

  @NonNull
  public final SwitchButton switchCategoryCount;

  @NonNull
  public final SwitchButton switchDiscountButton;

  @NonNull
  public final SwitchButton switchRemarkButton;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAttributeOrientation;

  /**
   * DrawableTextView is stored under its own type, so its methods are available to callers without
   * a cast.
   */
  @NonNull
  public final DrawableTextView tvAttributeOrientationSelect;

  @NonNull
  public final TextView tvButtonTextOrImage;

  @NonNull
  public final DrawableTextView tvButtonTextOrImageSelect;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final DrawableTextView tvCartMergeMode;

  @NonNull
  public final TextView tvCartOrder;

  @NonNull
  public final DrawableTextView tvCartOrderSelect;

  @NonNull
  public final TextView tvCartSame;

  @NonNull
  public final TextView tvCategoryCount;

  @NonNull
  public final DrawableTextView tvColumn;

  @NonNull
  public final TextView tvDiscountButton;

  @NonNull
  public final TextView tvGoodsShowType;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final DrawableTextView tvImageSelect;

  @NonNull
  public final DrawableTextView tvNight;

  @NonNull
  public final TextView tvRemarkButton;

  @NonNull
  public final TextView tvSpuMode;

  @NonNull
  public final DrawableTextView tvSpuSelectMode;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final DrawableTextView tvTestSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * The viewLine fields are typed as plain View, so only View methods such as setVisibility are
   * reachable without a cast.
   */
  @NonNull
  public final View viewLine0;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine21;

  @NonNull
  public final View viewLine22;

  @NonNull
  public final View viewLine23;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLine6;

  @NonNull
  public final View viewLine7;

  @NonNull
  public final View viewLine8;

  /**
   * Private so that a binding can only be built through bind, after all lookups succeed. The
   * parameters are positional and many share a type, so swapping two TextView or View arguments
   * here or at the call in bind would still compile and would wire the wrong view to a field.
   */
  private FragmentOrderSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clUiSetting, @NonNull FragmentContainerView fragmentReductionSetting,
      @NonNull ImageView ivBg, @NonNull RecyclerView rvEntryOption,
      @NonNull RecyclerView rvEntryPreview, @NonNull RecyclerView rvGoodsShowType,
      @NonNull NestedScrollView scrollView, @NonNull SwitchButton switchCartCount,
      @NonNull SwitchButton switchCategoryCount, @NonNull SwitchButton switchDiscountButton,
      @NonNull SwitchButton switchRemarkButton, @NonNull TextView tv0, @NonNull TextView tv01,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvAttributeOrientation,
      @NonNull DrawableTextView tvAttributeOrientationSelect,
      @NonNull TextView tvButtonTextOrImage,
      @NonNull DrawableTextView tvButtonTextOrImageSelect, @NonNull TextView tvCartCount,
      @NonNull DrawableTextView tvCartMergeMode, @NonNull TextView tvCartOrder,
      @NonNull DrawableTextView tvCartOrderSelect, @NonNull TextView tvCartSame,
      @NonNull TextView tvCategoryCount, @NonNull DrawableTextView tvColumn,
      @NonNull TextView tvDiscountButton, @NonNull TextView tvGoodsShowType,
      @NonNull TextView tvImage, @NonNull DrawableTextView tvImageSelect,
      @NonNull DrawableTextView tvNight, @NonNull TextView tvRemarkButton,
      @NonNull TextView tvSpuMode, @NonNull DrawableTextView tvSpuSelectMode,
      @NonNull TextView tvSubtitle, @NonNull DrawableTextView tvTestSize,
      @NonNull TextView tvTitle, @NonNull View viewLine0, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine21, @NonNull View viewLine22,
      @NonNull View viewLine23, @NonNull View viewLine3, @NonNull View viewLine4,
      @NonNull View viewLine5, @NonNull View viewLine6, @NonNull View viewLine7,
      @NonNull View viewLine8) {
    // Plain stores in declaration order that touch no view, so building the binding has no effect
    // on the tree itself.
    this.rootView = rootView;
    this.clUiSetting = clUiSetting;
    this.fragmentReductionSetting = fragmentReductionSetting;
    this.ivBg = ivBg;
    this.rvEntryOption = rvEntryOption;
    this.rvEntryPreview = rvEntryPreview;
    this.rvGoodsShowType = rvGoodsShowType;
    this.scrollView = scrollView;
    this.switchCartCount = switchCartCount;
    this.switchCategoryCount = switchCategoryCount;
    this.switchDiscountButton = switchDiscountButton;
    this.switchRemarkButton = switchRemarkButton;
    this.tv0 = tv0;
    this.tv01 = tv01;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAttributeOrientation = tvAttributeOrientation;
    this.tvAttributeOrientationSelect = tvAttributeOrientationSelect;
    this.tvButtonTextOrImage = tvButtonTextOrImage;
    this.tvButtonTextOrImageSelect = tvButtonTextOrImageSelect;
    this.tvCartCount = tvCartCount;
    this.tvCartMergeMode = tvCartMergeMode;
    this.tvCartOrder = tvCartOrder;
    this.tvCartOrderSelect = tvCartOrderSelect;
    this.tvCartSame = tvCartSame;
    this.tvCategoryCount = tvCategoryCount;
    this.tvColumn = tvColumn;
    this.tvDiscountButton = tvDiscountButton;
    this.tvGoodsShowType = tvGoodsShowType;
    this.tvImage = tvImage;
    this.tvImageSelect = tvImageSelect;
    this.tvNight = tvNight;
    this.tvRemarkButton = tvRemarkButton;
    this.tvSpuMode = tvSpuMode;
    this.tvSpuSelectMode = tvSpuSelectMode;
    this.tvSubtitle = tvSubtitle;
    this.tvTestSize = tvTestSize;
    this.tvTitle = tvTitle;
    this.viewLine0 = viewLine0;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine21 = viewLine21;
    this.viewLine22 = viewLine22;
    this.viewLine23 = viewLine23;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
    this.viewLine7 = viewLine7;
    this.viewLine8 = viewLine8;
  }

  /**
   * Returns the same FrameLayout on every call, with the type narrowed from View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the three-argument form's rule that attaching needs
    // a parent is never broken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root; when attaching is asked for, the next lines do it by hand.
    View root = inflater.inflate(R.layout.fragment_order_setting, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere too, as long as its root is a FrameLayout and it contains
   * every id looked up below.
   */
  @NonNull
  public static FragmentOrderSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup sets id first and breaks out on null, so only the first missing view in this
    // order is reported. For example, if rv_entry_option is absent, the three views found before
    // it are dropped, id stays R.id.rv_entry_option, and the message names that resource.
    missingId: {
      id = R.id.clUiSetting;
      // findViewById searches the root and all its descendants, and the result is cast to the
      // local variable's type. A view of another class under this id therefore fails with
      // ClassCastException instead of returning null.
      ConstraintLayout clUiSetting = rootView.findViewById(id);
      if (clUiSetting == null) {
        break missingId;
      }

      id = R.id.fragment_reduction_setting;
      FragmentContainerView fragmentReductionSetting = rootView.findViewById(id);
      if (fragmentReductionSetting == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv_entry_option;
      RecyclerView rvEntryOption = rootView.findViewById(id);
      if (rvEntryOption == null) {
        break missingId;
      }

      id = R.id.rv_entry_preview;
      RecyclerView rvEntryPreview = rootView.findViewById(id);
      if (rvEntryPreview == null) {
        break missingId;
      }

      id = R.id.rv_goods_show_type;
      RecyclerView rvGoodsShowType = rootView.findViewById(id);
      if (rvGoodsShowType == null) {
        break missingId;
      }

      id = R.id.scroll_View;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchCartCount;
      SwitchButton switchCartCount = rootView.findViewById(id);
      if (switchCartCount == null) {
        break missingId;
      }

      id = R.id.switchCategoryCount;
      SwitchButton switchCategoryCount = rootView.findViewById(id);
      if (switchCategoryCount == null) {
        break missingId;
      }

      id = R.id.switchDiscountButton;
      SwitchButton switchDiscountButton = rootView.findViewById(id);
      if (switchDiscountButton == null) {
        break missingId;
      }

      id = R.id.switchRemarkButton;
      SwitchButton switchRemarkButton = rootView.findViewById(id);
      if (switchRemarkButton == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv01 = rootView.findViewById(id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAttributeOrientation;
      TextView tvAttributeOrientation = rootView.findViewById(id);
      if (tvAttributeOrientation == null) {
        break missingId;
      }

      id = R.id.tvAttributeOrientationSelect;
      DrawableTextView tvAttributeOrientationSelect = rootView.findViewById(id);
      if (tvAttributeOrientationSelect == null) {
        break missingId;
      }

      id = R.id.tvButtonTextOrImage;
      TextView tvButtonTextOrImage = rootView.findViewById(id);
      if (tvButtonTextOrImage == null) {
        break missingId;
      }

      id = R.id.tvButtonTextOrImageSelect;
      DrawableTextView tvButtonTextOrImageSelect = rootView.findViewById(id);
      if (tvButtonTextOrImageSelect == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = rootView.findViewById(id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvCartMergeMode;
      DrawableTextView tvCartMergeMode = rootView.findViewById(id);
      if (tvCartMergeMode == null) {
        break missingId;
      }

      id = R.id.tvCartOrder;
      TextView tvCartOrder = rootView.findViewById(id);
      if (tvCartOrder == null) {
        break missingId;
      }

      id = R.id.tvCartOrderSelect;
      DrawableTextView tvCartOrderSelect = rootView.findViewById(id);
      if (tvCartOrderSelect == null) {
        break missingId;
      }

      id = R.id.tvCartSame;
      TextView tvCartSame = rootView.findViewById(id);
      if (tvCartSame == null) {
        break missingId;
      }

      id = R.id.tvCategoryCount;
      TextView tvCategoryCount = rootView.findViewById(id);
      if (tvCategoryCount == null) {
        break missingId;
      }

      id = R.id.tvColumn;
      DrawableTextView tvColumn = rootView.findViewById(id);
      if (tvColumn == null) {
        break missingId;
      }

      id = R.id.tvDiscountButton;
      TextView tvDiscountButton = rootView.findViewById(id);
      if (tvDiscountButton == null) {
        break missingId;
      }

      id = R.id.tv_goods_show_type;
      TextView tvGoodsShowType = rootView.findViewById(id);
      if (tvGoodsShowType == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvImageSelect;
      DrawableTextView tvImageSelect = rootView.findViewById(id);
      if (tvImageSelect == null) {
        break missingId;
      }

      id = R.id.tvNight;
      DrawableTextView tvNight = rootView.findViewById(id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.tvRemarkButton;
      TextView tvRemarkButton = rootView.findViewById(id);
      if (tvRemarkButton == null) {
        break missingId;
      }

      id = R.id.tvSpuMode;
      TextView tvSpuMode = rootView.findViewById(id);
      if (tvSpuMode == null) {
        break missingId;
      }

      id = R.id.tvSpuSelectMode;
      DrawableTextView tvSpuSelectMode = rootView.findViewById(id);
      if (tvSpuSelectMode == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTestSize;
      DrawableTextView tvTestSize = rootView.findViewById(id);
      if (tvTestSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine0;
      View viewLine0 = rootView.findViewById(id);
      if (viewLine0 == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The ids with an underscore and a digit, viewLine2_1 to viewLine2_3, are stored in the
      // fields viewLine21 to viewLine23.
      id = R.id.viewLine2_1;
      View viewLine21 = rootView.findViewById(id);
      if (viewLine21 == null) {
        break missingId;
      }

      id = R.id.viewLine2_2;
      View viewLine22 = rootView.findViewById(id);
      if (viewLine22 == null) {
        break missingId;
      }

      id = R.id.viewLine2_3;
      View viewLine23 = rootView.findViewById(id);
      if (viewLine23 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.viewLine4;
      View viewLine4 = rootView.findViewById(id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.viewLine5;
      View viewLine5 = rootView.findViewById(id);
      if (viewLine5 == null) {
        break missingId;
      }

      id = R.id.viewLine6;
      View viewLine6 = rootView.findViewById(id);
      if (viewLine6 == null) {
        break missingId;
      }

      id = R.id.viewLine7;
      View viewLine7 = rootView.findViewById(id);
      if (viewLine7 == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every id above resolved to a view.
      id = R.id.viewLine8;
      View viewLine8 = rootView.findViewById(id);
      if (viewLine8 == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentOrderSettingBinding((FrameLayout) rootView, clUiSetting,
          fragmentReductionSetting, ivBg, rvEntryOption, rvEntryPreview, rvGoodsShowType, scrollView,
          switchCartCount, switchCategoryCount, switchDiscountButton, switchRemarkButton, tv0, tv01,
          tv1, tv2, tvAttributeOrientation, tvAttributeOrientationSelect, tvButtonTextOrImage,
          tvButtonTextOrImageSelect, tvCartCount, tvCartMergeMode, tvCartOrder, tvCartOrderSelect,
          tvCartSame, tvCategoryCount, tvColumn, tvDiscountButton, tvGoodsShowType, tvImage,
          tvImageSelect, tvNight, tvRemarkButton, tvSpuMode, tvSpuSelectMode, tvSubtitle,
          tvTestSize, tvTitle, viewLine0, viewLine1, viewLine2, viewLine21, viewLine22, viewLine23,
          viewLine3, viewLine4, viewLine5, viewLine6, viewLine7, viewLine8);
    }
    // Reached only by a break, with id set to the lookup that failed. getResourceName turns it
    // into the full package:type/entry name, so the message ends in id/rv_entry_option for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate methods can fail at runtime with no
    // throws clause to warn callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
