/*
 * Wraps the fragment_store_self_check layout, holding nine child views: five text views, one
 * ConstraintLayout Group and three RecyclerViews. Inflating builds the tree and delegates to bind,
 * which looks the nine ids up in a fixed order and builds the holder only when every one is found.
 * The first absent id ends the search and is reported by name in a NullPointerException, so later
 * ids are not checked.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.pos.R;

public final class FragmentStoreSelfCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvCheckAgain;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to the views it
   * references rather than holding them as children.
   */
  @NonNull
  public final Group groupAbnormal;

  @NonNull
  public final TextView tvAbnormalEnabled;

  @NonNull
  public final RecyclerView rvAbnormalEnabled;

  @NonNull
  public final TextView tvAbnormalDisabled;

  @NonNull
  public final RecyclerView rvAbnormalDisabled;

  @NonNull
  public final RecyclerView rvNormal;

  private FragmentStoreSelfCheckBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvShop, @NonNull TextView tvResult, @NonNull TextView tvCheckAgain, @NonNull Group groupAbnormal, @NonNull TextView tvAbnormalEnabled, @NonNull RecyclerView rvAbnormalEnabled, @NonNull TextView tvAbnormalDisabled, @NonNull RecyclerView rvAbnormalDisabled, @NonNull RecyclerView rvNormal) {
    this.rootView = rootView;
    this.tvShop = tvShop;
    this.tvResult = tvResult;
    this.tvCheckAgain = tvCheckAgain;
    this.groupAbnormal = groupAbnormal;
    this.tvAbnormalEnabled = tvAbnormalEnabled;
    this.rvAbnormalEnabled = rvAbnormalEnabled;
    this.tvAbnormalDisabled = tvAbnormalDisabled;
    this.rvAbnormalDisabled = rvAbnormalDisabled;
    this.rvNormal = rvNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreSelfCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreSelfCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only contributes layout params. attachToParent true then
    // calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_store_self_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreSelfCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_check_again;
      TextView tvCheckAgain = rootView.findViewById(id);
      if (tvCheckAgain == null) {
        break missingId;
      }

      // The Group is found with findViewById like any other view. findViewById does not depend on
      // visibility, so a null here means the id is missing from the tree.
      id = R.id.group_abnormal;
      Group groupAbnormal = rootView.findViewById(id);
      if (groupAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_enabled;
      TextView tvAbnormalEnabled = rootView.findViewById(id);
      if (tvAbnormalEnabled == null) {
        break missingId;
      }

      id = R.id.rv_abnormal_enabled;
      RecyclerView rvAbnormalEnabled = rootView.findViewById(id);
      if (rvAbnormalEnabled == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_disabled;
      TextView tvAbnormalDisabled = rootView.findViewById(id);
      if (tvAbnormalDisabled == null) {
        break missingId;
      }

      id = R.id.rv_abnormal_disabled;
      RecyclerView rvAbnormalDisabled = rootView.findViewById(id);
      if (rvAbnormalDisabled == null) {
        break missingId;
      }

      // Worked case: if every earlier view is present but rv_normal is absent, the break leaves id
      // at R.id.rv_normal, so the error names it after eight successful lookups.
      id = R.id.rv_normal;
      RecyclerView rvNormal = rootView.findViewById(id);
      if (rvNormal == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter list, and the cast requires a
      // ConstraintLayout root.
      return new FragmentStoreSelfCheckBinding((ConstraintLayout) rootView, tvShop, tvResult, tvCheckAgain, groupAbnormal, tvAbnormalEnabled, rvAbnormalEnabled, tvAbnormalDisabled, rvAbnormalDisabled, rvNormal);
    }
    // The name is resolved only on failure, so the success path makes no resource-name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

