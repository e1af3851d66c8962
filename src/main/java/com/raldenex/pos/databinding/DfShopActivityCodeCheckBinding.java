/*
 * Binds the df_shop_activity_code_check layout, a LinearLayout root with a fragment container and
 * an included top bar, to two typed fields. Both inflate overloads end in bind, which looks up
 * fragment_quick_check and then include_top and throws on the first one that is absent. The
 * FragmentContainerView is only referenced here.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfShopActivityCodeCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentQuickCheck;

  @NonNull
  public final IncludeDfTopBinding includeTop;

  private DfShopActivityCodeCheckBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentQuickCheck, @NonNull IncludeDfTopBinding includeTop) {
    this.rootView = rootView;
    this.fragmentQuickCheck = fragmentQuickCheck;
    this.includeTop = includeTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfShopActivityCodeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfShopActivityCodeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which is what bind expects;
    // attaching, when requested, happens separately.
    View root = inflater.inflate(R.layout.df_shop_activity_code_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfShopActivityCodeCheckBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error text: if both views were absent, the message would name
    // fragment_quick_check, because that check runs first.
    missingId: {
      id = R.id.fragment_quick_check;
      FragmentContainerView fragmentQuickCheck = rootView.findViewById(id);
      if (fragmentQuickCheck == null) {
        break missingId;
      }

      id = R.id.include_top;
      View includeTop = rootView.findViewById(id);
      if (includeTop == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, whose bind can fail in the same way for
      // the views inside it.
      IncludeDfTopBinding binding_includeTop = IncludeDfTopBinding.bind(includeTop);

      return new DfShopActivityCodeCheckBinding((LinearLayout) rootView, fragmentQuickCheck,
          binding_includeTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
