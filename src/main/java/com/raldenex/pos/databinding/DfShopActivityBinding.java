/*
 * Binds the views of the df_shop_activity layout to typed fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which hand the new view tree to bind, or passes an already inflated tree straight to bind. bind
 * resolves twelve IDs, one of which it wraps in a nested IncludeDfTopBinding. The constructor only
 * stores what bind found, so every field of a returned instance is non-null.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raldenex.pos.R;

public final class DfShopActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnQuickCheck;

  @NonNull
  public final EditText etSearch;

  /**
   * Both Group fields are ConstraintLayout groups; they are only referenced here, and which views
   * they cover is set by the layout.
   */
  @NonNull
  public final Group groupPlatformOther;

  @NonNull
  public final Group groupSearch;

  /**
   * The included top bar is held as its own binding, so its children are reached through this
   * object rather than as fields of this class.
   */
  @NonNull
  public final IncludeDfTopBinding includeTop;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivShowList;

  @NonNull
  public final RecyclerView rvPlatformOther;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final ViewPager2 vp;

  private DfShopActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnQuickCheck,
      @NonNull EditText etSearch, @NonNull Group groupPlatformOther, @NonNull Group groupSearch,
      @NonNull IncludeDfTopBinding includeTop, @NonNull ImageView ivSearch,
      @NonNull ImageView ivShowList, @NonNull RecyclerView rvPlatformOther,
      @NonNull RecyclerView rvTab, @NonNull TextView tvCancel, @NonNull TextView tvFilter,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.btnQuickCheck = btnQuickCheck;
    this.etSearch = etSearch;
    this.groupPlatformOther = groupPlatformOther;
    this.groupSearch = groupSearch;
    this.includeTop = includeTop;
    this.ivSearch = ivSearch;
    this.ivShowList = ivShowList;
    this.rvPlatformOther = rvPlatformOther;
    this.rvTab = rvTab;
    this.tvCancel = tvCancel;
    this.tvFilter = tvFilter;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container from which to build LayoutParams for
   * the root, and nothing is attached.
   */
  @NonNull
  public static DfShopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfShopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so that the call returns this
    // layout's own root rather than the parent; the parent still supplies LayoutParams, and
    // attaching is done in the next step.
    View root = inflater.inflate(R.layout.df_shop_activity, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfShopActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read the last
    // ID tried, which is the one that came back null.
    int id;
    // Each lookup breaks out on the first null, and only a full run reaches the return, so a
    // layout missing several IDs reports just the earliest in this order. Example: with
    // btn_quick_check present and et_search absent, the break fires at the second check and the
    // error names et_search.
    missingId: {
      id = R.id.btn_quick_check;
      Button btnQuickCheck = rootView.findViewById(id);
      if (btnQuickCheck == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_platform_other;
      Group groupPlatformOther = rootView.findViewById(id);
      if (groupPlatformOther == null) {
        break missingId;
      }

      id = R.id.group_search;
      Group groupSearch = rootView.findViewById(id);
      if (groupSearch == null) {
        break missingId;
      }

      id = R.id.include_top;
      View includeTop = rootView.findViewById(id);
      if (includeTop == null) {
        break missingId;
      }
      // Binding the include can itself throw if the top bar layout lacks one of its own required
      // views.
      IncludeDfTopBinding binding_includeTop = IncludeDfTopBinding.bind(includeTop);

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_show_list;
      ImageView ivShowList = rootView.findViewById(id);
      if (ivShowList == null) {
        break missingId;
      }

      id = R.id.rv_platform_other;
      RecyclerView rvPlatformOther = rootView.findViewById(id);
      if (rvPlatformOther == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the passed tree is not a
      // ConstraintLayout.
      return new DfShopActivityBinding((ConstraintLayout) rootView, btnQuickCheck, etSearch,
          groupPlatformOther, groupSearch, binding_includeTop, ivSearch, ivShowList,
          rvPlatformOther, rvTab, tvCancel, tvFilter, vp);
    }
    // The local String reuses the label's name, which Java allows because labels have their own
    // namespace; getResourceName returns a full name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
