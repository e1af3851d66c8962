/*
 * Gives typed access to seventeen named children of the df_setting layout: eleven SettingItemView
 * entries, a LinearLayout, a ScrollView, a MenuTopView, a ViewPager2 and two fields kept as plain
 * View. Either inflate overload creates the tree and passes its root to bind. bind resolves each
 * child once in a fixed order, casts it and hands all of them to the private constructor.
 * References never change afterwards, so callers reuse these fields instead of searching the tree
 * again. The first absent child makes bind throw a NullPointerException naming its resource id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raldenex.pos.R;
import com.raldenex.pos.module.setting.SettingItemView;
import com.raldenex.pos.widget.MenuTopView;

public final class DfSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Each SettingItemView field is cast in bind, and a view of another class under its id throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SettingItemView itemDelivery;

  @NonNull
  public final SettingItemView itemPassword;

  @NonNull
  public final SettingItemView itemPrintDevice;

  @NonNull
  public final SettingItemView itemQuickFunction;

  @NonNull
  public final SettingItemView itemScan;

  @NonNull
  public final SettingItemView itemSecondScreen;

  @NonNull
  public final SettingItemView itemShopCheck;

  @NonNull
  public final SettingItemView itemShopInfo;

  @NonNull
  public final SettingItemView itemSystem;

  @NonNull
  public final SettingItemView itemTakeOut;

  @NonNull
  public final SettingItemView itemWeigh;

  /**
   * Declared as LinearLayout, so bind's cast fails with ClassCastException if the layout uses
   * another class under layout_items.
   */
  @NonNull
  public final LinearLayout layoutItems;

  /**
   * Declared as ScrollView, so the view under scroll_view must be that class or a subclass for
   * bind's cast to pass.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View viewLine0;

  @NonNull
  public final MenuTopView viewTop;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private so that the only way to build an instance is bind, after every view has been found.
   */
  private DfSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull SettingItemView itemDelivery, @NonNull SettingItemView itemPassword,
      @NonNull SettingItemView itemPrintDevice, @NonNull SettingItemView itemQuickFunction,
      @NonNull SettingItemView itemScan, @NonNull SettingItemView itemSecondScreen,
      @NonNull SettingItemView itemShopCheck, @NonNull SettingItemView itemShopInfo,
      @NonNull SettingItemView itemSystem, @NonNull SettingItemView itemTakeOut,
      @NonNull SettingItemView itemWeigh, @NonNull LinearLayout layoutItems,
      @NonNull ScrollView scrollView, @NonNull View viewLine0, @NonNull MenuTopView viewTop,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemDelivery = itemDelivery;
    this.itemPassword = itemPassword;
    this.itemPrintDevice = itemPrintDevice;
    this.itemQuickFunction = itemQuickFunction;
    this.itemScan = itemScan;
    this.itemSecondScreen = itemSecondScreen;
    this.itemShopCheck = itemShopCheck;
    this.itemShopInfo = itemShopInfo;
    this.itemSystem = itemSystem;
    this.itemTakeOut = itemTakeOut;
    this.itemWeigh = itemWeigh;
    this.layoutItems = layoutItems;
    this.scrollView = scrollView;
    this.viewLine0 = viewLine0;
    this.viewTop = viewTop;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.df_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, and the first failure stops the rest
      // from running.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_delivery;
      SettingItemView itemDelivery = (SettingItemView) rootView.findViewById(id);
      if (itemDelivery == null) {
        break missingId;
      }

      id = R.id.item_password;
      SettingItemView itemPassword = (SettingItemView) rootView.findViewById(id);
      if (itemPassword == null) {
        break missingId;
      }

      id = R.id.item_print_device;
      SettingItemView itemPrintDevice = (SettingItemView) rootView.findViewById(id);
      if (itemPrintDevice == null) {
        break missingId;
      }

      id = R.id.item_quick_function;
      SettingItemView itemQuickFunction = (SettingItemView) rootView.findViewById(id);
      if (itemQuickFunction == null) {
        break missingId;
      }

      id = R.id.item_scan;
      SettingItemView itemScan = (SettingItemView) rootView.findViewById(id);
      if (itemScan == null) {
        break missingId;
      }

      id = R.id.item_second_screen;
      SettingItemView itemSecondScreen = (SettingItemView) rootView.findViewById(id);
      if (itemSecondScreen == null) {
        break missingId;
      }

      id = R.id.item_shop_check;
      SettingItemView itemShopCheck = (SettingItemView) rootView.findViewById(id);
      if (itemShopCheck == null) {
        break missingId;
      }

      id = R.id.item_shop_info;
      SettingItemView itemShopInfo = (SettingItemView) rootView.findViewById(id);
      if (itemShopInfo == null) {
        break missingId;
      }

      id = R.id.item_system;
      SettingItemView itemSystem = (SettingItemView) rootView.findViewById(id);
      if (itemSystem == null) {
        break missingId;
      }

      id = R.id.item_take_out;
      SettingItemView itemTakeOut = (SettingItemView) rootView.findViewById(id);
      if (itemTakeOut == null) {
        break missingId;
      }

      id = R.id.item_weigh;
      SettingItemView itemWeigh = (SettingItemView) rootView.findViewById(id);
      if (itemWeigh == null) {
        break missingId;
      }

      id = R.id.layout_items;
      LinearLayout layoutItems = (LinearLayout) rootView.findViewById(id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Like divider, viewLine0 is bound without a cast, so only its presence is checked.
      id = R.id.viewLine0;
      View viewLine0 = rootView.findViewById(id);
      if (viewLine0 == null) {
        break missingId;
      }

      id = R.id.view_top;
      MenuTopView viewTop = (MenuTopView) rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = (ViewPager2) rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. All seventeen views go to the constructor in
      // declaration order.
      return new DfSettingBinding((ConstraintLayout) rootView, divider, itemDelivery, itemPassword,
          itemPrintDevice, itemQuickFunction, itemScan, itemSecondScreen, itemShopCheck,
          itemShopInfo, itemSystem, itemTakeOut, itemWeigh, layoutItems, scrollView, viewLine0,
          viewTop, vp);
    }
    // Reached only by break, so id holds the first missing child: if item_scan is absent, divider
    // through item_quick_function have passed, the message names item_scan, and item_second_screen
    // onward is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
