/*
 * Binds a desk row whose root LinearLayout holds a desk name text and a number text. inflate
 * builds the row and passes it to bind, which can also be called on an existing root. bind exposes
 * the root twice, as getRoot and as llRoot, then finds the two text views by ID and throws if
 * either is absent.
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

public final class ItemShopDeskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, because the layout's root itself carries
   * this ID.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDeskName;

  @NonNull
  public final TextView tvNum;

  private ItemShopDeskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvDeskName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDeskName = tvDeskName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the row root. Attachment happens
    // afterwards only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_shop_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopDeskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken directly as llRoot without a lookup, so it cannot send control to the
      // error path. id is still unassigned here, which the break paths below never observe because
      // each assigns id first.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvDeskName;
      TextView tvDeskName = rootView.findViewById(id);
      if (tvDeskName == null) {
        break missingId;
      }

      // Reached only if tvDeskName was found; a missing tvNum leaves id at this value for the
      // message.
      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Both casts of the root require a LinearLayout, and any other type throws
      // ClassCastException at the first cast.
      return new ItemShopDeskBinding((LinearLayout) rootView, llRoot, tvDeskName, tvNum);
    }
    // Converts the ID of the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
