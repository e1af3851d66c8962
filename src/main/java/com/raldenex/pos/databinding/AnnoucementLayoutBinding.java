/*
 * Binds the annoucement_layout layout, whose FrameLayout root exposes twelve child views,
 * including two RecyclerViews, a SmartRefreshLayout, buttons, text views and containers. The
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
 * bind looks up every child in a fixed order. It either returns a binding whose fields are all
 * non-null or throws, naming the first id it could not find.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldenex.pos.R;

public final class AnnoucementLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button alreadyReadBtn;

  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout detailContainer;

  /**
   * Typed as a plain View, so callers get only base View methods unless they cast.
   */
  @NonNull
  public final View dimen;

  /**
   * A refresh container from the SmartRefreshLayout library, found under the id layout_refresh.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final Button seeAllBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout window;

  private AnnoucementLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button alreadyReadBtn,
      @NonNull ConstraintLayout btnContainer, @NonNull FrameLayout closeBtn,
      @NonNull TextView date, @NonNull FrameLayout detailContainer, @NonNull View dimen,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvTab, @NonNull Button seeAllBtn, @NonNull TextView title,
      @NonNull ConstraintLayout window) {
    this.rootView = rootView;
    this.alreadyReadBtn = alreadyReadBtn;
    this.btnContainer = btnContainer;
    this.closeBtn = closeBtn;
    this.date = date;
    this.detailContainer = detailContainer;
    this.dimen = dimen;
    this.layoutRefresh = layoutRefresh;
    this.rvList = rvList;
    this.rvTab = rvTab;
    this.seeAllBtn = seeAllBtn;
    this.title = title;
    this.window = window;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnoucementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnoucementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, and the parent only provides layout params. When attachToParent is true
    // the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.annoucement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnoucementLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Checks run in field order. For example, if both closeBtn and title are absent, id holds
    // R.id.closeBtn at the break, so the message names closeBtn only.
    missingId: {
      id = R.id.alreadyReadBtn;
      Button alreadyReadBtn = rootView.findViewById(id);
      if (alreadyReadBtn == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      ConstraintLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      FrameLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      FrameLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.dimen;
      // Looked up as a plain View, so this check passes for any view type that carries the id
      // dimen.
      View dimen = rootView.findViewById(id);
      if (dimen == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.seeAllBtn;
      Button seeAllBtn = rootView.findViewById(id);
      if (seeAllBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.window;
      ConstraintLayout window = rootView.findViewById(id);
      if (window == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and a different root type throws
      // ClassCastException even after all lookups succeed.
      return new AnnoucementLayoutBinding((FrameLayout) rootView, alreadyReadBtn, btnContainer,
          closeBtn, date, detailContainer, dimen, layoutRefresh, rvList, rvTab, seeAllBtn, title,
          window);
    }
    // Converts the int id to its full resource name in the package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
