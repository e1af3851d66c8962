/*
 * Wraps the fragment_version layout, whose root is a LinearLayout. It holds five TextViews,
 * including btnCheckVersion, which is bound as a TextView. inflate builds the tree and delegates
 * to bind, which resolves the five ids in order and returns the holder, or throws a
 * NullPointerException naming the first id not found.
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

public final class FragmentVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEditDeviceName;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvVersionId;

  @NonNull
  public final TextView btnCheckVersion;

  private FragmentVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceName, @NonNull TextView tvEditDeviceName, @NonNull TextView tvDeviceId, @NonNull TextView tvVersionId, @NonNull TextView btnCheckVersion) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
    this.tvEditDeviceName = tvEditDeviceName;
    this.tvDeviceId = tvDeviceId;
    this.tvVersionId = tvVersionId;
    this.btnCheckVersion = btnCheckVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only shapes layout params. Attaching happens through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_edit_device_name;
      TextView tvEditDeviceName = rootView.findViewById(id);
      if (tvEditDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_version_id;
      TextView tvVersionId = rootView.findViewById(id);
      if (tvVersionId == null) {
        break missingId;
      }

      // Found as a TextView, so the view behind btn_check_version must be a TextView or a subclass
      // of it; a Button qualifies since it extends TextView.
      id = R.id.btn_check_version;
      TextView btnCheckVersion = rootView.findViewById(id);
      if (btnCheckVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a different root type
      // fails here with ClassCastException.
      return new FragmentVersionBinding((LinearLayout) rootView, tvDeviceName, tvEditDeviceName, tvDeviceId, tvVersionId, btnCheckVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

