/*
 * Gives typed access to the eighteen named children of the df_set_external_device layout, among
 * them a BaseTitleView, a device nickname edit text, a recycler view, a ConstraintLayout Group,
 * many text views and a plain separator view. Either inflate overload creates the tree and hands
 * its root to bind. bind resolves each child in a fixed order, casts it to its field type and
 * passes all of them to the private constructor. The resulting instance never changes its
 * references, so each view is looked up once per binding. The first absent child makes bind throw
 * a NullPointerException naming its resource id.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldenex.baselib.widget.BaseTitleView;
import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;

public final class DfSetExternalDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBox;

  /**
   * Declared as FrameLayout, so bind's cast requires the view under clChooseUseType to be one, and
   * any other class throws ClassCastException.
   */
  @NonNull
  public final FrameLayout clChooseUseType;

  @NonNull
  public final EditText etDeviceNickname;

  /**
   * A ConstraintLayout Group applies visibility to the views it references. bind requires it to be
   * present like any other child.
   */
  @NonNull
  public final Group popGroup;

  @NonNull
  public final RecyclerView rvUseTypeDesc;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvChangeDevice;

  @NonNull
  public final TextView tvDeviceNameDesc;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Typed as BaseTitleView even though its name starts with tv. The cast in bind follows the type,
   * not the name.
   */
  @NonNull
  public final BaseTitleView tvTitle;

  @NonNull
  public final DrawableTextView tvUseType;

  @NonNull
  public final TextView tvUseTypeDesc;

  /**
   * Kept as a plain View, so bind accepts any view class under viewLine without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private DfSetExternalDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBox, @NonNull FrameLayout clChooseUseType,
      @NonNull EditText etDeviceNickname, @NonNull Group popGroup,
      @NonNull RecyclerView rvUseTypeDesc, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tvChangeDevice, @NonNull TextView tvDeviceNameDesc,
      @NonNull TextView tvMac, @NonNull TextView tvProductName, @NonNull TextView tvStatus,
      @NonNull TextView tvSubmit, @NonNull BaseTitleView tvTitle,
      @NonNull DrawableTextView tvUseType, @NonNull TextView tvUseTypeDesc,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clBox = clBox;
    this.clChooseUseType = clChooseUseType;
    this.etDeviceNickname = etDeviceNickname;
    this.popGroup = popGroup;
    this.rvUseTypeDesc = rvUseTypeDesc;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvChangeDevice = tvChangeDevice;
    this.tvDeviceNameDesc = tvDeviceNameDesc;
    this.tvMac = tvMac;
    this.tvProductName = tvProductName;
    this.tvStatus = tvStatus;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUseType = tvUseType;
    this.tvUseTypeDesc = tvUseTypeDesc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfSetExternalDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfSetExternalDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.df_set_external_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfSetExternalDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. findViewById searches
      // rootView and its descendants and returns the first match.
      id = R.id.clBox;
      ConstraintLayout clBox = (ConstraintLayout) rootView.findViewById(id);
      if (clBox == null) {
        break missingId;
      }

      id = R.id.clChooseUseType;
      FrameLayout clChooseUseType = (FrameLayout) rootView.findViewById(id);
      if (clChooseUseType == null) {
        break missingId;
      }

      id = R.id.etDeviceNickname;
      EditText etDeviceNickname = (EditText) rootView.findViewById(id);
      if (etDeviceNickname == null) {
        break missingId;
      }

      id = R.id.popGroup;
      Group popGroup = (Group) rootView.findViewById(id);
      if (popGroup == null) {
        break missingId;
      }

      id = R.id.rvUseTypeDesc;
      RecyclerView rvUseTypeDesc = (RecyclerView) rootView.findViewById(id);
      if (rvUseTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvChangeDevice;
      TextView tvChangeDevice = (TextView) rootView.findViewById(id);
      if (tvChangeDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameDesc;
      TextView tvDeviceNameDesc = (TextView) rootView.findViewById(id);
      if (tvDeviceNameDesc == null) {
        break missingId;
      }

      id = R.id.tvMac;
      TextView tvMac = (TextView) rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = (TextView) rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTitleView tvTitle = (BaseTitleView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseType;
      DrawableTextView tvUseType = (DrawableTextView) rootView.findViewById(id);
      if (tvUseType == null) {
        break missingId;
      }

      id = R.id.tvUseTypeDesc;
      TextView tvUseTypeDesc = (TextView) rootView.findViewById(id);
      if (tvUseTypeDesc == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // The only lookup in this method without a cast, so only the view's presence is checked.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root itself must be a
      // ConstraintLayout for this cast.
      return new DfSetExternalDeviceBinding((ConstraintLayout) rootView, clBox, clChooseUseType,
          etDeviceNickname, popGroup, rvUseTypeDesc, tv3, tv4, tv5, tvChangeDevice, tvDeviceNameDesc,
          tvMac, tvProductName, tvStatus, tvSubmit, tvTitle, tvUseType, tvUseTypeDesc, viewLine);
    }
    // Only a break reaches here, leaving id as the first absent child: if tvMac is missing, every
    // lookup from clBox to tvDeviceNameDesc has passed and tvProductName onward was never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
