/*
 * Holds the LinearLayout root of the item_printer_select_device layout and its four required
 * TextViews as public final fields. inflate builds the tree from the resource and delegates to
 * bind, which resolves the four views in order and throws a NullPointerException naming the first
 * id that is missing, so every field of a returned binding is non-null.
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

public final class ItemPrinterSelectDeviceBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvPrintTest;

  private ItemPrinterSelectDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceId, @NonNull TextView tvAddDevice, @NonNull TextView tvPrintTest) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceId = tvDeviceId;
    this.tvAddDevice = tvAddDevice;
    this.tvPrintTest = tvPrintTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only provides layout params for the root; attaching happens
    // below.
    View root = inflater.inflate(R.layout.item_printer_select_device, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterSelectDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = rootView.findViewById(id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_print_test;
      TextView tvPrintTest = rootView.findViewById(id);
      if (tvPrintTest == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast requires the layout root to be a LinearLayout.
      return new ItemPrinterSelectDeviceBinding((LinearLayout) rootView, tvDeviceName, tvDeviceId, tvAddDevice, tvPrintTest);
    }
    // id holds the failing lookup: if tv_device_name and tv_device_id were found but tv_add_device
    // was not, the message ends with tv_add_device's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
