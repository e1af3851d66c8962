/*
 * Binds the item_printer_connect layout: a LinearLayout root holding one ImageView and two
 * TextViews. inflate creates the view tree and delegates to bind, which returns a holder with all
 * three children set or throws a NullPointerException, so callers never receive a partly filled
 * binding.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ItemPrinterConnectBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvAdd;

  private ItemPrinterConnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull TextView tvType, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvType = tvType;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false; attachment depends on the
    // flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_printer_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterConnectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root class throws
      // ClassCastException.
      return new ItemPrinterConnectBinding((LinearLayout) rootView, iv, tvType, tvAdd);
    }
    // id still names the failed lookup: if tv_add is absent after iv and tv_type were found, the
    // message ends with tv_add's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
