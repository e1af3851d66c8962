/*
 * Binds the df_shop_activity_confirm layout to typed fields: two buttons, six text views, a
 * SelectCountView from the base library and the nested top-bar binding. The inflate overloads
 * build the view tree and pass it to bind, and bind may also be called on a tree inflated
 * elsewhere. bind checks the ten IDs in the same order as the fields and returns only when all of
 * them are found, so every public field of a returned instance is non-null.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.SelectCountView;
import com.raldenex.pos.R;

public final class DfShopActivityConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final IncludeDfTopBinding includeTop;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final SelectCountView viewSelectCount;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DfShopActivityConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnReset, @NonNull IncludeDfTopBinding includeTop,
      @NonNull TextView tvCountTitle, @NonNull TextView tvMaxCount, @NonNull TextView tvName,
      @NonNull TextView tvNameTitle, @NonNull TextView tvType, @NonNull TextView tvTypeTitle,
      @NonNull SelectCountView viewSelectCount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.includeTop = includeTop;
    this.tvCountTitle = tvCountTitle;
    this.tvMaxCount = tvMaxCount;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvType = tvType;
    this.tvTypeTitle = tvTypeTitle;
    this.viewSelectCount = viewSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfShopActivityConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfShopActivityConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root, so it returns the layout root
    // itself; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.df_shop_activity_confirm, parent, false);
    // Needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfShopActivityConfirmBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.include_top;
      View includeTop = rootView.findViewById(id);
      if (includeTop == null) {
        break missingId;
      }
      // Creating the nested binding here means a missing view inside the include is reported
      // before tv_count_title and the later IDs are checked.
      IncludeDfTopBinding binding_includeTop = IncludeDfTopBinding.bind(includeTop);

      id = R.id.tv_count_title;
      TextView tvCountTitle = rootView.findViewById(id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_count;
      TextView tvMaxCount = rootView.findViewById(id);
      if (tvMaxCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = rootView.findViewById(id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = rootView.findViewById(id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.view_select_count;
      // findViewById is generic, so the result is cast to SelectCountView on assignment; a view
      // with this ID but another type throws ClassCastException here.
      SelectCountView viewSelectCount = rootView.findViewById(id);
      if (viewSelectCount == null) {
        break missingId;
      }

      // Reached only if none of the ten checks broke out; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new DfShopActivityConfirmBinding((ConstraintLayout) rootView, btnConfirm, btnReset,
          binding_includeTop, tvCountTitle, tvMaxCount, tvName, tvNameTitle, tvType, tvTypeTitle,
          viewSelectCount);
    }
    // For example, if tv_max_count were absent, id would still hold R.id.tv_max_count at this
    // point, and the message would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
