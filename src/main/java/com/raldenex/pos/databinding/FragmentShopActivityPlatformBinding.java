/*
 * Wraps the fragment_shop_activity_platform layout, exposing one RecyclerView as rvTicket. inflate
 * builds the tree and passes its root to bind, which finds rv_ticket and returns the holder, or
 * throws a NullPointerException naming the id if it is absent.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.pos.R;

public final class FragmentShopActivityPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTicket;

  private FragmentShopActivityPlatformBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvTicket) {
    this.rootView = rootView;
    this.rvTicket = rvTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopActivityPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopActivityPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps parent-based layout params without attaching. addView then attaches
    // the view when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_activity_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopActivityPlatformBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.rv_ticket;
      RecyclerView rvTicket = rootView.findViewById(id);
      if (rvTicket == null) {
        break missingId;
      }

      return new FragmentShopActivityPlatformBinding((ConstraintLayout) rootView, rvTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

