/*
 * Binds a settings detail row whose root is a LinearLayout containing a status text and a title
 * text. Rows are built by inflate, which delegates to bind, or by calling bind on an existing
 * root. bind looks up tv_status first, then tv_title, and throws naming the first one not found,
 * so a returned binding always has both fields set.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemSettingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private ItemSettingDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters and is never attached during inflation.
    // Attachment follows separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and lands on the error path with id left at the
    // failed lookup.
    missingId: {
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root; a ConstraintLayout or other root type throws
      // ClassCastException.
      return new ItemSettingDetailBinding((LinearLayout) rootView, tvStatus, tvTitle);
    }
    // If both views are missing, the message names tv_status, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
