/*
 * Gives typed access to a ConstraintLayout root holding four edit texts and three plain views.
 * inflate inflates the layout and calls bind, which looks up all seven children in a fixed order
 * and throws on the first absent id. A returned instance therefore has every field set.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class LayoutIpAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtIp1;

  @NonNull
  public final EditText edtIp2;

  @NonNull
  public final EditText edtIp3;

  @NonNull
  public final EditText edtIp4;

  @NonNull
  public final View viewPoint1;

  @NonNull
  public final View viewPoint2;

  @NonNull
  public final View viewPoint3;

  /**
   * Private and called only from bind after all seven lookups succeed, so callers never see a
   * partly filled instance.
   */
  private LayoutIpAddressBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtIp1,
      @NonNull EditText edtIp2, @NonNull EditText edtIp3, @NonNull EditText edtIp4,
      @NonNull View viewPoint1, @NonNull View viewPoint2, @NonNull View viewPoint3) {
    this.rootView = rootView;
    this.edtIp1 = edtIp1;
    this.edtIp2 = edtIp2;
    this.edtIp3 = edtIp3;
    this.edtIp4 = edtIp4;
    this.viewPoint1 = viewPoint1;
    this.viewPoint2 = viewPoint2;
    this.viewPoint3 = viewPoint3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIpAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on inflation even when a parent is passed, so the root picks up the parent's
    // layout params but is added only by the addView below. That addView requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_ip_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIpAddressBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // The four edit texts are checked before the three views: edt_ip_1 to edt_ip_4, then
    // view_point_1 to view_point_3. With edt_ip_3 and view_point_2 both missing, id is left at
    // R.id.edt_ip_3.
    missingId: {
      id = R.id.edt_ip_1;
      EditText edtIp1 = rootView.findViewById(id);
      if (edtIp1 == null) {
        break missingId;
      }

      id = R.id.edt_ip_2;
      EditText edtIp2 = rootView.findViewById(id);
      if (edtIp2 == null) {
        break missingId;
      }

      id = R.id.edt_ip_3;
      EditText edtIp3 = rootView.findViewById(id);
      if (edtIp3 == null) {
        break missingId;
      }

      id = R.id.edt_ip_4;
      EditText edtIp4 = rootView.findViewById(id);
      if (edtIp4 == null) {
        break missingId;
      }

      id = R.id.view_point_1;
      // The view_point ids are typed as plain View, so only their presence is checked, not their
      // widget type.
      View viewPoint1 = rootView.findViewById(id);
      if (viewPoint1 == null) {
        break missingId;
      }

      id = R.id.view_point_2;
      View viewPoint2 = rootView.findViewById(id);
      if (viewPoint2 == null) {
        break missingId;
      }

      id = R.id.view_point_3;
      View viewPoint3 = rootView.findViewById(id);
      if (viewPoint3 == null) {
        break missingId;
      }

      return new LayoutIpAddressBinding((ConstraintLayout) rootView, edtIp1, edtIp2, edtIp3, edtIp4,
          viewPoint1, viewPoint2, viewPoint3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
