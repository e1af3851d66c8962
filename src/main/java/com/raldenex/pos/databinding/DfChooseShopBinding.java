/*
 * Binds the df_choose_shop layout under a ConstraintLayout root. It exposes an EditText, an
 * empty-state include wrapped in LayoutLoadsirEmptyBinding, a SmartRefreshLayout, a RecyclerView
 * and a BaseTitleView. Inflation passes the detached root, optionally added to the parent, to
 * bind. bind resolves the five children in field order and throws naming the first id it cannot
 * find.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldenex.baselib.databinding.LayoutLoadsirEmptyBinding;
import com.raldenex.baselib.widget.BaseTitleView;
import com.raldenex.pos.R;

public final class DfChooseShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LayoutLoadsirEmptyBinding layoutEmpty;

  /**
   * This type comes from the scwang smart refresh library. The view under layout_refresh must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvShop;

  @NonNull
  public final BaseTitleView titleView;

  private DfChooseShopBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull LayoutLoadsirEmptyBinding layoutEmpty, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvShop, @NonNull BaseTitleView titleView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutEmpty = layoutEmpty;
    this.layoutRefresh = layoutRefresh;
    this.rvShop = rvShop;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfChooseShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfChooseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at this point. Attaching is a separate step
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.df_choose_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfChooseShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // The include is checked only for presence as a plain View. It is then wrapped by
      // LayoutLoadsirEmptyBinding.bind before layout_refresh is looked up, so an exception from
      // that nested call comes first.
      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutLoadsirEmptyBinding binding_layoutEmpty = LayoutLoadsirEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // Ids in this file mix naming styles, such as rvShop beside layout_refresh, and each lookup
      // must use the exact R.id name the layout declares.
      id = R.id.rvShop;
      RecyclerView rvShop = rootView.findViewById(id);
      if (rvShop == null) {
        break missingId;
      }

      id = R.id.title_view;
      BaseTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeeded, and it requires a ConstraintLayout
      // root for the cast.
      return new DfChooseShopBinding((ConstraintLayout) rootView, etSearch, binding_layoutEmpty,
          layoutRefresh, rvShop, titleView);
    }
    // With et_search and layoutEmpty present but layout_refresh absent, id is R.id.layout_refresh
    // here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
