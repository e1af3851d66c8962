/*
 * Wraps the fragment_weigh_setting layout. Its one bound child is an included layout, exposed as a
 * nested ItemSettingDetailBinding rather than a raw view. bind finds the include by id, binds it
 * with ItemSettingDetailBinding.bind, and stores that nested holder.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentWeighSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSettingDetailBinding includeBrand;

  private FragmentWeighSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSettingDetailBinding includeBrand) {
    this.rootView = rootView;
    this.includeBrand = includeBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeighSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeighSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_weigh_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeighSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.include_brand;
      // Held as a plain View because it is only the root handed to the nested binding below.
      View includeBrand = rootView.findViewById(id);
      if (includeBrand == null) {
        break missingId;
      }
      // Nothing here catches exceptions from the nested bind, so any it throws reach the caller
      // unchanged.
      ItemSettingDetailBinding binding_includeBrand = ItemSettingDetailBinding.bind(includeBrand);

      return new FragmentWeighSettingBinding((LinearLayout) rootView, binding_includeBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
