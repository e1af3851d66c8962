/*
 * Binds the item_fulfil_choose layout, a LinearLayout root holding two TextViews found by id,
 * btnChoose and tvDesc. inflate creates the tree and calls bind, which either finds both views or
 * throws, naming the first one missing.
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

public final class ItemFulfilChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.btnChoose is typed as a TextView, so it must be a TextView or a subclass
   * of one for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnChoose;

  @NonNull
  public final TextView tvDesc;

  private ItemFulfilChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChoose,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFulfilChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFulfilChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here; attaching happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_fulfil_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFulfilChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChoose;
      TextView btnChoose = rootView.findViewById(id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemFulfilChooseBinding((LinearLayout) rootView, btnChoose, tvDesc);
    }
    // Reached only when a lookup breaks out. If btnChoose is found but tvDesc is not, id holds
    // R.id.tvDesc and the message ends in id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
