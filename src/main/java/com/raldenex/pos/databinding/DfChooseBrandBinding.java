/*
 * Binds the df_choose_brand layout, whose FrameLayout root holds an EditText, a RecyclerView, a
 * BaseTitleView and an included empty-state layout. The empty-state layout is exposed through
 * LayoutLoadsirEmptyBinding from the baselib package. Inflation hands the root to bind, which
 * resolves the four children in field order. It returns a binding only when all are found and
 * otherwise throws naming the first absent id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.databinding.LayoutLoadsirEmptyBinding;
import com.raldenex.baselib.widget.BaseTitleView;
import com.raldenex.pos.R;

public final class DfChooseBrandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * This is a nested binding rather than a View, so the empty-state layout's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutLoadsirEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final BaseTitleView titleView;

  private DfChooseBrandBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull LayoutLoadsirEmptyBinding layoutEmpty, @NonNull RecyclerView rvContent,
      @NonNull BaseTitleView titleView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutEmpty = layoutEmpty;
    this.rvContent = rvContent;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfChooseBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfChooseBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df_choose_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfChooseBrandBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View, checked for presence, then wrapped by
      // LayoutLoadsirEmptyBinding.bind before rv_content is looked up.
      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutLoadsirEmptyBinding binding_layoutEmpty = LayoutLoadsirEmptyBinding.bind(layoutEmpty);

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_view;
      BaseTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // This runs only after et_search, layoutEmpty, rv_content and title_view were all found. The
      // cast requires a FrameLayout root.
      return new DfChooseBrandBinding((FrameLayout) rootView, etSearch, binding_layoutEmpty,
          rvContent, titleView);
    }
    // If only title_view is absent, id is R.id.title_view when the block is left, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
