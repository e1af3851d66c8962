/*
 * Wraps the item_meal_board layout in a holder of ten typed references: the root plus two nested
 * ConstraintLayouts, two ImageViews and five TextViews. inflate creates the tree and passes it to
 * bind, which resolves each child by id in a fixed order and fails fast on the first one absent.
 * Every field is final and set once in the private constructor, so inflate and bind are the only
 * ways to get an instance, and a returned instance never has a null child.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldenex.pos.R;

public final class ItemMealBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivPlatform;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPreTime;

  @NonNull
  public final TextView tvOverTime;

  @NonNull
  public final TextView tvConfirmOutMeal;

  @NonNull
  public final TextView tvAlreadyPickUp;

  @NonNull
  public final ImageView ivNotify;

  private ItemMealBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clContent, @NonNull ImageView ivPlatform, @NonNull TextView tvOrderNumber, @NonNull TextView tvPreTime, @NonNull TextView tvOverTime, @NonNull TextView tvConfirmOutMeal, @NonNull TextView tvAlreadyPickUp, @NonNull ImageView ivNotify) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clContent = clContent;
    this.ivPlatform = ivPlatform;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPreTime = tvPreTime;
    this.tvOverTime = tvOverTime;
    this.tvConfirmOutMeal = tvConfirmOutMeal;
    this.tvAlreadyPickUp = tvAlreadyPickUp;
    this.ivNotify = ivNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false keeps the inflated root as the return
    // value, so bind receives the layout itself and not the parent.
    View root = inflater.inflate(R.layout.item_meal_board, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealBoardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path after it; control
    // cannot fall off the end, because the block ends in a return.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivPlatform;
      ImageView ivPlatform = rootView.findViewById(id);
      if (ivPlatform == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPreTime;
      TextView tvPreTime = rootView.findViewById(id);
      if (tvPreTime == null) {
        break missingId;
      }

      id = R.id.tvOverTime;
      TextView tvOverTime = rootView.findViewById(id);
      if (tvOverTime == null) {
        break missingId;
      }

      id = R.id.tvConfirmOutMeal;
      TextView tvConfirmOutMeal = rootView.findViewById(id);
      if (tvConfirmOutMeal == null) {
        break missingId;
      }

      id = R.id.tvAlreadyPickUp;
      TextView tvAlreadyPickUp = rootView.findViewById(id);
      if (tvAlreadyPickUp == null) {
        break missingId;
      }

      id = R.id.ivNotify;
      ImageView ivNotify = rootView.findViewById(id);
      if (ivNotify == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout, so a different root type
      // raises ClassCastException rather than the missing-id error.
      return new ItemMealBoardBinding((ConstraintLayout) rootView, clRoot, clContent, ivPlatform, tvOrderNumber, tvPreTime, tvOverTime, tvConfirmOutMeal, tvAlreadyPickUp, ivNotify);
    }
    // id is whatever the last assignment left; for example, if tvPreTime is absent, the four
    // earlier lookups succeeded and the message names tvPreTime's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

