/*
 * Typed view references for the layout_df_common_alert layout: a LinearLayout root with four
 * TextViews. bind resolves them by id in the order btn_left, btn_right, tv_desc, tv_title and
 * returns a binding only when all four exist; the first one missing in that order is named in the
 * thrown NullPointerException.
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

public final class LayoutDfCommonAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutDfCommonAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDfCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the root gets no
    // layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDfCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding the view separately keeps the return value the
    // layout root even when a parent is given, and a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.layout_df_common_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDfCommonAlertBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new LayoutDfCommonAlertBinding((LinearLayout) rootView, btnLeft, btnRight, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

