/*
 * Wraps the fulfil_gift_choose_view layout, holding two RecyclerViews and four text views, one of
 * them btnRemoveAll typed as a TextView. inflate builds the tree and delegates to bind, which
 * resolves the six ids in declaration order. A holder is returned only when every lookup succeeds;
 * otherwise the first missing id is named in a NullPointerException and the rest are skipped.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.pos.R;

public final class FulfilGiftChooseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final RecyclerView rvGoodsCard;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView btnRemoveAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private FulfilGiftChooseViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMode, @NonNull RecyclerView rvGoodsCard, @NonNull RecyclerView rvSelected, @NonNull TextView btnRemoveAll, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvMode = tvMode;
    this.rvGoodsCard = rvGoodsCard;
    this.rvSelected = rvSelected;
    this.btnRemoveAll = btnRemoveAll;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FulfilGiftChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FulfilGiftChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only contributes layout params. addView attaches it when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fulfil_gift_choose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FulfilGiftChooseViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.rv_goods_card;
      RecyclerView rvGoodsCard = rootView.findViewById(id);
      if (rvGoodsCard == null) {
        break missingId;
      }

      id = R.id.rv_selected;
      RecyclerView rvSelected = rootView.findViewById(id);
      if (rvSelected == null) {
        break missingId;
      }

      // Typed as TextView, so the view with this id must be a TextView or a subclass of it.
      id = R.id.btn_remove_all;
      TextView btnRemoveAll = rootView.findViewById(id);
      if (btnRemoveAll == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Worked case: if the first five views exist but tv_confirm does not, the break leaves id at
      // R.id.tv_confirm, and that is the name in the message.
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires a
      // ConstraintLayout root.
      return new FulfilGiftChooseViewBinding((ConstraintLayout) rootView, tvMode, rvGoodsCard, rvSelected, btnRemoveAll, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

