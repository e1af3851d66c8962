/*
 * Binds the view_verify_code layout, a LinearLayoutCompat holding six EditText cells tv0 to tv5
 * and a tips text, to final typed fields. inflate builds the tree and hands its root to bind; bind
 * resolves the seven children by id, cells in index order then tv_tips, and builds the holder only
 * if every one is found. A missing child ends the lookups at once and raises a
 * NullPointerException naming that id.
 */
package com.raldenex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.R;

public final class ViewVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText tv0;

  @NonNull
  public final EditText tv1;

  @NonNull
  public final EditText tv2;

  @NonNull
  public final EditText tv3;

  @NonNull
  public final EditText tv4;

  @NonNull
  public final EditText tv5;

  @NonNull
  public final TextView tvTips;

  private ViewVerifyCodeBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText tv0,
      @NonNull EditText tv1, @NonNull EditText tv2, @NonNull EditText tv3, @NonNull EditText tv4,
      @NonNull EditText tv5, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually keeps root as the LinearLayoutCompat itself;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // The cells are checked from tv0 to tv5 before tv_tips, so a layout missing both tv3 and
    // tv_tips reports tv3.
    missingId: {
      id = R.id.tv0;
      // The generic findViewById casts to EditText; a view with this id of another type throws
      // ClassCastException instead of the missing-view error.
      EditText tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      EditText tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      EditText tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      EditText tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      EditText tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      EditText tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayoutCompat for
      // the cast.
      return new ViewVerifyCodeBinding((LinearLayoutCompat) rootView, tv0, tv1, tv2, tv3, tv4, tv5,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
