/*
 * Connects the view_menu_top layout to typed references for its icons, containers and two text
 * views. inflate builds the tree and passes the root to bind. bind finds each required child by id
 * in a fixed order, then builds the binding through the private constructor. The first id that
 * cannot be found ends binding with a NullPointerException naming that resource. layoutMenuTop is
 * not looked up at all; it is the root view itself, so it and getRoot return the same object.
 */
package com.raldenex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldenex.pos.R;

public final class ViewMenuTopBinding implements ViewBinding {
  /**
   * Private root, returned typed as LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and assigned only in the constructor from views that bind already
   * found non-null.
   */
  @NonNull
  public final FrameLayout flPrepareBoard;

  @NonNull
  public final ImageView ivBellNewMessage;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivOrderManage;

  @NonNull
  public final ImageView ivOrderNewMessage;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final ImageView ivPrinterUnavailable;

  @NonNull
  public final ImageView ivRefreshWeb;

  @NonNull
  public final ImageView ivScanner;

  @NonNull
  public final ImageView ivScannerUnavailable;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWifiUnavailable;

  /**
   * Set from the root view by a cast in bind rather than by an id lookup, so it is the same
   * instance getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutMenuTop;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvOvertimeNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all sixteen child lookups succeed.
   */
  private ViewMenuTopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPrepareBoard,
      @NonNull ImageView ivBellNewMessage, @NonNull ImageView ivNotification,
      @NonNull ImageView ivOptions, @NonNull ImageView ivOrderManage,
      @NonNull ImageView ivOrderNewMessage, @NonNull ImageView ivPrinter,
      @NonNull ImageView ivPrinterUnavailable, @NonNull ImageView ivRefreshWeb,
      @NonNull ImageView ivScanner, @NonNull ImageView ivScannerUnavailable,
      @NonNull ImageView ivWifi, @NonNull ImageView ivWifiUnavailable,
      @NonNull LinearLayout layoutMenuTop, @NonNull LinearLayout llContainer,
      @NonNull TextView tvOvertimeNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flPrepareBoard = flPrepareBoard;
    this.ivBellNewMessage = ivBellNewMessage;
    this.ivNotification = ivNotification;
    this.ivOptions = ivOptions;
    this.ivOrderManage = ivOrderManage;
    this.ivOrderNewMessage = ivOrderNewMessage;
    this.ivPrinter = ivPrinter;
    this.ivPrinterUnavailable = ivPrinterUnavailable;
    this.ivRefreshWeb = ivRefreshWeb;
    this.ivScanner = ivScanner;
    this.ivScannerUnavailable = ivScannerUnavailable;
    this.ivWifi = ivWifi;
    this.ivWifiUnavailable = ivWifiUnavailable;
    this.layoutMenuTop = layoutMenuTop;
    this.llContainer = llContainer;
    this.tvOvertimeNum = tvOvertimeNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the return value. Passing parent still lets the
    // inflater build layout params for it.
    View root = inflater.inflate(R.layout.view_menu_top, parent, false);
    // Attaching happens here and not in the inflater. A null parent with attachToParent true
    // throws, and the view stays attached even if bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuTopBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the throw below reports the id that was being searched when
    // a lookup returned null.
    int id;
    // Each lookup either yields a view or breaks to the throw. For example, if ivScanner is
    // absent, the nine lookups before it succeed and the error names ivScanner.
    missingId: {
      id = R.id.flPrepareBoard;
      FrameLayout flPrepareBoard = rootView.findViewById(id);
      if (flPrepareBoard == null) {
        break missingId;
      }

      id = R.id.ivBellNewMessage;
      ImageView ivBellNewMessage = rootView.findViewById(id);
      if (ivBellNewMessage == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      ImageView ivOptions = rootView.findViewById(id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.ivOrderManage;
      ImageView ivOrderManage = rootView.findViewById(id);
      if (ivOrderManage == null) {
        break missingId;
      }

      id = R.id.ivOrderNewMessage;
      ImageView ivOrderNewMessage = rootView.findViewById(id);
      if (ivOrderNewMessage == null) {
        break missingId;
      }

      id = R.id.ivPrinter;
      ImageView ivPrinter = rootView.findViewById(id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = R.id.ivPrinterUnavailable;
      ImageView ivPrinterUnavailable = rootView.findViewById(id);
      if (ivPrinterUnavailable == null) {
        break missingId;
      }

      id = R.id.ivRefreshWeb;
      ImageView ivRefreshWeb = rootView.findViewById(id);
      if (ivRefreshWeb == null) {
        break missingId;
      }

      id = R.id.ivScanner;
      ImageView ivScanner = rootView.findViewById(id);
      if (ivScanner == null) {
        break missingId;
      }

      id = R.id.ivScannerUnavailable;
      ImageView ivScannerUnavailable = rootView.findViewById(id);
      if (ivScannerUnavailable == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ivWifiUnavailable;
      ImageView ivWifiUnavailable = rootView.findViewById(id);
      if (ivWifiUnavailable == null) {
        break missingId;
      }

      // No lookup and no break here: the root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException before ll_container and the text views are
      // searched.
      LinearLayout layoutMenuTop = (LinearLayout) rootView;

      // Layout ids mix camelCase and snake_case, so each string must match the layout exactly for
      // its lookup to succeed.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvOvertimeNum;
      TextView tvOvertimeNum = rootView.findViewById(id);
      if (tvOvertimeNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewMenuTopBinding((LinearLayout) rootView, flPrepareBoard, ivBellNewMessage,
          ivNotification, ivOptions, ivOrderManage, ivOrderNewMessage, ivPrinter,
          ivPrinterUnavailable, ivRefreshWeb, ivScanner, ivScannerUnavailable, ivWifi,
          ivWifiUnavailable, layoutMenuTop, llContainer, tvOvertimeNum, tvTitle);
    }
    // getResourceName resolves the numeric id to its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
