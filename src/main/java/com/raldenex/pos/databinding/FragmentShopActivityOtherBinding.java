/*
 * Binds the fragment_shop_activity_other layout: a FrameLayout root holding a ViewPager2 found by
 * the vp_other id. Either inflate overload feeds the new tree to bind, which fails with a
 * NullPointerException naming vp_other if that view is absent.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raldenex.pos.R;

public final class FragmentShopActivityOtherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vpOther;

  private FragmentShopActivityOtherBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 vpOther) {
    this.rootView = rootView;
    this.vpOther = vpOther;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopActivityOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; when attachToParent is true it is added by
    // hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_shop_activity_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopActivityOtherBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the error path below can name it.
    missingId: {
      id = R.id.vp_other;
      ViewPager2 vpOther = rootView.findViewById(id);
      if (vpOther == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentShopActivityOtherBinding((FrameLayout) rootView, vpOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
