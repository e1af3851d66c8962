/*
 * Typed view references for the layout_num_selector layout: a LinearLayout root with three
 * TextViews. Both inflate overloads funnel into bind, which resolves tv_minus, tv_num and tv_plus
 * in that order and throws a NullPointerException naming the first that is absent.
 */
package com.raldenex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.R;

public final class LayoutNumSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlus;

  private LayoutNumSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMinus, @NonNull TextView tvNum, @NonNull TextView tvPlus) {
    this.rootView = rootView;
    this.tvMinus = tvMinus;
    this.tvNum = tvNum;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand, so bind always receives the layout root; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_num_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, so binding another view works only
   * if all three ids sit beneath it and it is itself a LinearLayout.
   */
  @NonNull
  public static LayoutNumSelectorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_minus;
      TextView tvMinus = rootView.findViewById(id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutNumSelectorBinding((LinearLayout) rootView, tvMinus, tvNum, tvPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

