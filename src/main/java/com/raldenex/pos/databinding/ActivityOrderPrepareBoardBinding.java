/*
 * Holds typed references to the views of the R.layout.activity_order_prepare_board layout. inflate
 * builds the hierarchy and passes its root to bind. bind checks each required id in a fixed order
 * and builds the binding only when all are present; otherwise it throws NullPointerException
 * naming the first missing id. The resulting object holds only final view references and is
 * obtained solely through these factory methods.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.raldenex.baselib.widget.DrawableTextView;
import com.raldenex.pos.R;

/**
 * getRoot gives the bound hierarchy's top view for ViewBinding users; the private constructor
 * leaves bind and inflate as the only ways to build an instance.
 */
public final class ActivityOrderPrepareBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references, not to
   * a view of its own.
   */
  @NonNull
  public final Group groupUnpicked;

  @NonNull
  public final Group groupUnprepared;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivOrderManage;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * An android.widget.Space, which takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceTop;

  /**
   * A Material Components TabLayout found by id tab_layout_platform.
   */
  @NonNull
  public final TabLayout tabLayoutPlatform;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final DrawableTextView tvSearchOrder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnpickedCount;

  @NonNull
  public final TextView tvUnpickedTitle;

  @NonNull
  public final TextView tvUnpreparedCount;

  @NonNull
  public final TextView tvUnpreparedTitle;

  @NonNull
  public final View viewRightBlock;

  @NonNull
  public final View viewRightUnpicked;

  @NonNull
  public final View viewRightUnprepared;

  /**
   * Several parameters share a type (ten are TextView or DrawableTextView), so argument order must
   * match the call in bind exactly; a swap compiles and wires the wrong views.
   */
  private ActivityOrderPrepareBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupUnpicked, @NonNull Group groupUnprepared, @NonNull ImageView ivMsg,
      @NonNull ImageView ivOptions, @NonNull ImageView ivOrderManage,
      @NonNull RecyclerView rvContent, @NonNull Space spaceTop, @NonNull TabLayout tabLayoutPlatform,
      @NonNull TextView tvAllOrder, @NonNull DrawableTextView tvSearchOrder,
      @NonNull TextView tvTitle, @NonNull TextView tvUnpickedCount,
      @NonNull TextView tvUnpickedTitle, @NonNull TextView tvUnpreparedCount,
      @NonNull TextView tvUnpreparedTitle, @NonNull View viewRightBlock,
      @NonNull View viewRightUnpicked, @NonNull View viewRightUnprepared) {
    this.rootView = rootView;
    this.groupUnpicked = groupUnpicked;
    this.groupUnprepared = groupUnprepared;
    this.ivMsg = ivMsg;
    this.ivOptions = ivOptions;
    this.ivOrderManage = ivOrderManage;
    this.rvContent = rvContent;
    this.spaceTop = spaceTop;
    this.tabLayoutPlatform = tabLayoutPlatform;
    this.tvAllOrder = tvAllOrder;
    this.tvSearchOrder = tvSearchOrder;
    this.tvTitle = tvTitle;
    this.tvUnpickedCount = tvUnpickedCount;
    this.tvUnpickedTitle = tvUnpickedTitle;
    this.tvUnpreparedCount = tvUnpreparedCount;
    this.tvUnpreparedTitle = tvUnpreparedTitle;
    this.viewRightBlock = viewRightBlock;
    this.viewRightUnpicked = viewRightUnpicked;
    this.viewRightUnprepared = viewRightUnprepared;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPrepareBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPrepareBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching happens in the next step,
    // and it needs a non-null parent, since addView on null throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_prepare_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPrepareBoardBinding bind(@NonNull View rootView) {
    // Holds the id being checked so that, after a break, the error can name it.
    int id;
    // Any null lookup jumps past the return to the throw; the return is reached only when all
    // eighteen views are found.
    missingId: {
      // Every id here uses underscores, so error messages show names like group_unpicked rather
      // than the field names.
      id = R.id.group_unpicked;
      Group groupUnpicked = rootView.findViewById(id);
      if (groupUnpicked == null) {
        break missingId;
      }

      id = R.id.group_unprepared;
      Group groupUnprepared = rootView.findViewById(id);
      if (groupUnprepared == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ImageView ivOptions = rootView.findViewById(id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.iv_order_manage;
      ImageView ivOrderManage = rootView.findViewById(id);
      if (ivOrderManage == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tab_layout_platform;
      TabLayout tabLayoutPlatform = rootView.findViewById(id);
      if (tabLayoutPlatform == null) {
        break missingId;
      }

      id = R.id.tv_all_order;
      TextView tvAllOrder = rootView.findViewById(id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tv_search_order;
      DrawableTextView tvSearchOrder = rootView.findViewById(id);
      if (tvSearchOrder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unpicked_count;
      TextView tvUnpickedCount = rootView.findViewById(id);
      if (tvUnpickedCount == null) {
        break missingId;
      }

      id = R.id.tv_unpicked_title;
      TextView tvUnpickedTitle = rootView.findViewById(id);
      if (tvUnpickedTitle == null) {
        break missingId;
      }

      id = R.id.tv_unprepared_count;
      TextView tvUnpreparedCount = rootView.findViewById(id);
      if (tvUnpreparedCount == null) {
        break missingId;
      }

      id = R.id.tv_unprepared_title;
      TextView tvUnpreparedTitle = rootView.findViewById(id);
      if (tvUnpreparedTitle == null) {
        break missingId;
      }

      id = R.id.view_right_block;
      View viewRightBlock = rootView.findViewById(id);
      if (viewRightBlock == null) {
        break missingId;
      }

      id = R.id.view_right_unpicked;
      View viewRightUnpicked = rootView.findViewById(id);
      if (viewRightUnpicked == null) {
        break missingId;
      }

      id = R.id.view_right_unprepared;
      View viewRightUnprepared = rootView.findViewById(id);
      if (viewRightUnprepared == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds; another root type
      // raises ClassCastException.
      return new ActivityOrderPrepareBoardBinding((ConstraintLayout) rootView, groupUnpicked,
          groupUnprepared, ivMsg, ivOptions, ivOrderManage, rvContent, spaceTop, tabLayoutPlatform,
          tvAllOrder, tvSearchOrder, tvTitle, tvUnpickedCount, tvUnpickedTitle, tvUnpreparedCount,
          tvUnpreparedTitle, viewRightBlock, viewRightUnpicked, viewRightUnprepared);
    }
    // Example: if group_unpicked is found but group_unprepared is not, id equals
    // R.id.group_unprepared at the break and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
