/*
 * Holds typed references to the two text views of the fragment_meal_by_nofitycation layout.
 * inflate creates the tree, optionally attaches it, and calls bind, which finds tvContent and then
 * tvSubmit by id before building the object through the private constructor. A missing view makes
 * bind throw rather than return, so every instance has both fields set.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class FragmentMealByNofitycationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmit;

  private FragmentMealByNofitycationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealByNofitycationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealByNofitycationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the add happens below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_meal_by_nofitycation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealByNofitycationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // tvContent is checked first, so if both ids are missing the exception names tvContent.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentMealByNofitycationBinding((ConstraintLayout) rootView, tvContent,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
