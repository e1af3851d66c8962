/*
 * Binds R.layout.df_pay_custom_channels: an EditText, a RecyclerView and two included layouts that
 * are exposed as IncludeDfTopBinding and LayoutSubmitBottomBinding. inflate creates the tree and
 * delegates to bind. bind finds the four ids in order, wraps each include in its own binding, and
 * throws with the first absent id's resource name. The private constructor makes bind the only
 * source of instances.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class DfPayCustomChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeDfTopBinding includeTop;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final LayoutSubmitBottomBinding layoutBottom;

  private DfPayCustomChannelsBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeDfTopBinding includeTop, @NonNull EditText etSearch, @NonNull RecyclerView rvChannel, @NonNull LayoutSubmitBottomBinding layoutBottom) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.etSearch = etSearch;
    this.rvChannel = rvChannel;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfPayCustomChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached tree without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfPayCustomChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_pay_custom_channels, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfPayCustomChannelsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.include_top;
      View includeTop = rootView.findViewById(id);
      if (includeTop == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding always receives a real view.
      // includeTop then exposes the result rather than the raw view.
      IncludeDfTopBinding binding_includeTop = IncludeDfTopBinding.bind(includeTop);

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_channel;
      RecyclerView rvChannel = rootView.findViewById(id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The bottom include is wrapped the same way, after et_search and rv_channel have both been
      // found.
      LayoutSubmitBottomBinding binding_layoutBottom = LayoutSubmitBottomBinding.bind(layoutBottom);

      // The cast requires the root to be a ConstraintLayout. The binding objects, not the raw
      // include views, go to the constructor.
      return new DfPayCustomChannelsBinding((ConstraintLayout) rootView, binding_includeTop, etSearch, rvChannel, binding_layoutBottom);
    }
    // Reached only through a break. The message names the first id missing in lookup order, so
    // include_top is reported before anything later in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
