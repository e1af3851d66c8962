/*
 * Binds the fragment_send_meal_to_desk layout, giving direct access to two RecyclerViews, a
 * DrawableTextView and two plain text views under a ConstraintLayout root. Inflation goes through
 * inflate into bind. bind resolves the five ids in order and raises a NullPointerException for the
 * first one not found, so a returned binding never holds a null view.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;

public final class FragmentSendMealToDeskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDesk;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final DrawableTextView tvArea;

  @NonNull
  public final TextView tvSelectedDesk;

  @NonNull
  public final TextView tvSubmit;

  private FragmentSendMealToDeskBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDesk, @NonNull RecyclerView rvFilter,
      @NonNull DrawableTextView tvArea, @NonNull TextView tvSelectedDesk,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.rvDesk = rvDesk;
    this.rvFilter = rvFilter;
    this.tvArea = tvArea;
    this.tvSelectedDesk = tvSelectedDesk;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendMealToDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendMealToDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching is done by
    // hand only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_send_meal_to_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendMealToDeskBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.rvDesk;
      RecyclerView rvDesk = rootView.findViewById(id);
      if (rvDesk == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.tvArea;
      // findViewById is generic, so the view found is cast to DrawableTextView on assignment; a
      // view of another class with this id throws ClassCastException instead of breaking out.
      DrawableTextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvSelectedDesk;
      TextView tvSelectedDesk = rootView.findViewById(id);
      if (tvSelectedDesk == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Only reached when all five views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new FragmentSendMealToDeskBinding((ConstraintLayout) rootView, rvDesk, rvFilter,
          tvArea, tvSelectedDesk, tvSubmit);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
