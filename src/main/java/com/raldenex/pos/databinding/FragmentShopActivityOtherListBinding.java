/*
 * Binds the fragment_shop_activity_other_list layout, which nests two included layouts. For
 * include_top and layoutBottom, bind looks up the included root view and wraps it with its own
 * binding class, storing those bindings rather than raw views. It then looks up the platform list,
 * its label and a bottom view. Any id not found stops bind with a NullPointerException naming it.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentShopActivityOtherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included top section, built by IncludeDfTopBinding.bind from the view with id
   * include_top.
   */
  @NonNull
  public final IncludeDfTopBinding includeTop;

  @NonNull
  public final LayoutSubmitBottomBinding layoutBottom;

  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final View viewBottom;

  private FragmentShopActivityOtherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeDfTopBinding includeTop, @NonNull LayoutSubmitBottomBinding layoutBottom,
      @NonNull RecyclerView rvPlatform, @NonNull TextView tvPlatform, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.layoutBottom = layoutBottom;
    this.rvPlatform = rvPlatform;
    this.tvPlatform = tvPlatform;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopActivityOtherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopActivityOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; attaching happens only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_activity_other_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopActivityOtherListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the view that was missing.
    missingId: {
      id = R.id.include_top;
      View includeTop = rootView.findViewById(id);
      if (includeTop == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, that exception leaves
      // this method unchanged and the ids after include_top are never checked.
      IncludeDfTopBinding binding_includeTop = IncludeDfTopBinding.bind(includeTop);

      id = R.id.layoutBottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Same pattern for the bottom section: the found view is wrapped in a
      // LayoutSubmitBottomBinding before rv_platform is searched.
      LayoutSubmitBottomBinding binding_layoutBottom = LayoutSubmitBottomBinding.bind(layoutBottom);

      id = R.id.rv_platform;
      RecyclerView rvPlatform = rootView.findViewById(id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = rootView.findViewById(id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a ConstraintLayout root.
      return new FragmentShopActivityOtherListBinding((ConstraintLayout) rootView,
          binding_includeTop, binding_layoutBottom, rvPlatform, tvPlatform, viewBottom);
    }
    // Converts the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
