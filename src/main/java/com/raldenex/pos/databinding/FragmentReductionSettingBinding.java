/*
 * Holds typed references to the root ConstraintLayout and twelve child views of the
 * fragment_reduction_setting layout, so screen code can reach its switches, titles and dividers
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which end in bind, or pass an already inflated view straight to bind. bind finds each
 * child by resource id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it, so an instance exists only when every field is filled.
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
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.raldenex.pos.R;

public final class FragmentReductionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it lists by id, so the views
   * it references can be shown or hidden together.
   */
  @NonNull
  public final Group groupReductionEnum;

  @NonNull
  public final SwitchButton switchAutoReduction;

  @NonNull
  public final SwitchButton switchFiveDime;

  @NonNull
  public final TextView tvAutoReductionEnum;

  @NonNull
  public final TextView tvAutoReductionEnumTitle;

  @NonNull
  public final TextView tvAutoReductionSubtitle;

  @NonNull
  public final TextView tvAutoReductionTitle;

  @NonNull
  public final TextView tvFiveDimeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build one; bind calls this only after all twelve
   * lookups succeeded, which is what backs the NonNull marks on the public fields.
   */
  private FragmentReductionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider0, @NonNull View divider1, @NonNull View divider2,
      @NonNull Group groupReductionEnum, @NonNull SwitchButton switchAutoReduction,
      @NonNull SwitchButton switchFiveDime, @NonNull TextView tvAutoReductionEnum,
      @NonNull TextView tvAutoReductionEnumTitle, @NonNull TextView tvAutoReductionSubtitle,
      @NonNull TextView tvAutoReductionTitle, @NonNull TextView tvFiveDimeTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.groupReductionEnum = groupReductionEnum;
    this.switchAutoReduction = switchAutoReduction;
    this.switchFiveDime = switchFiveDime;
    this.tvAutoReductionEnum = tvAutoReductionEnum;
    this.tvAutoReductionEnumTitle = tvAutoReductionEnumTitle;
    this.tvAutoReductionSubtitle = tvAutoReductionSubtitle;
    this.tvAutoReductionTitle = tvAutoReductionTitle;
    this.tvFiveDimeTitle = tvFiveDimeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReductionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; with a null parent the root gets no layout params
    // from a container, so the caller must supply them when adding it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReductionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the inflated view itself rather than the
    // parent; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_reduction_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReductionSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource id to id before searching, so when a lookup returns null the
    // break leaves id naming the view that was missing; findViewById searches rootView and its
    // descendants.
    missingId: {
      id = R.id.divider_0;
      View divider0 = rootView.findViewById(id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.group_reduction_enum;
      Group groupReductionEnum = rootView.findViewById(id);
      if (groupReductionEnum == null) {
        break missingId;
      }

      id = R.id.switch_auto_reduction;
      SwitchButton switchAutoReduction = rootView.findViewById(id);
      if (switchAutoReduction == null) {
        break missingId;
      }

      id = R.id.switch_five_dime;
      SwitchButton switchFiveDime = rootView.findViewById(id);
      if (switchFiveDime == null) {
        break missingId;
      }

      id = R.id.tv_auto_reduction_enum;
      TextView tvAutoReductionEnum = rootView.findViewById(id);
      if (tvAutoReductionEnum == null) {
        break missingId;
      }

      id = R.id.tv_auto_reduction_enum_title;
      TextView tvAutoReductionEnumTitle = rootView.findViewById(id);
      if (tvAutoReductionEnumTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_reduction_subtitle;
      TextView tvAutoReductionSubtitle = rootView.findViewById(id);
      if (tvAutoReductionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_reduction_title;
      TextView tvAutoReductionTitle = rootView.findViewById(id);
      if (tvAutoReductionTitle == null) {
        break missingId;
      }

      id = R.id.tv_five_dime_title;
      TextView tvFiveDimeTitle = rootView.findViewById(id);
      if (tvFiveDimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new FragmentReductionSettingBinding((ConstraintLayout) rootView, divider0, divider1,
          divider2, groupReductionEnum, switchAutoReduction, switchFiveDime, tvAutoReductionEnum,
          tvAutoReductionEnumTitle, tvAutoReductionSubtitle, tvAutoReductionTitle, tvFiveDimeTitle,
          tvTitle);
    }
    // Only reached through a break; getResourceName turns the failing id into a readable resource
    // name, so a layout without divider_2 reports that name after divider_0 and divider_1 were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
