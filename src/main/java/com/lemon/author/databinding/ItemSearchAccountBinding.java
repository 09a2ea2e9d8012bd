/*
 * Binds the item_search_account layout to typed fields, including the custom DigitCodeLayout and
 * ProgressTextLayout views. The inflate overloads build the tree and pass its root to bind. bind
 * checks six ids in a fixed order and throws on the first one that is absent. bind uses the root
 * itself, cast to LinearLayout, both as the root and as layoutRoot, so the two fields refer to the
 * same view.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lemon.author.R;
import com.lemon.author.layout.DigitCodeLayout;
import com.lemon.author.layout.ProgressTextLayout;

public final class ItemSearchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final DigitCodeLayout layoutDigits;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ProgressTextLayout ring;

  @NonNull
  public final ImageView sw;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvService;

  /**
   * rootView and layoutRoot receive the same object from bind, so either can be used for the outer
   * LinearLayout.
   */
  private ItemSearchAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull DigitCodeLayout layoutDigits, @NonNull LinearLayout layoutRoot,
      @NonNull ProgressTextLayout ring, @NonNull ImageView sw, @NonNull TextView tvAccount,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutDigits = layoutDigits;
    this.layoutRoot = layoutRoot;
    this.ring = ring;
    this.sw = sw;
    this.tvAccount = tvAccount;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the call returns the inflated root rather than the parent, which bind
    // needs. A parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_search_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The ids are searched in declaration order, and the first miss ends the search. If iv_icon
    // and layout_digits resolve but ring does not, id holds R.id.ring when the exception is built.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_digits;
      // findChildViewById infers the target type from the variable. If the view with this id has a
      // different class, the assignment throws ClassCastException rather than breaking out.
      DigitCodeLayout layoutDigits = ViewBindings.findChildViewById(rootView, id);
      if (layoutDigits == null) {
        break missingId;
      }

      // No lookup is done here: the root view itself is taken as layoutRoot, and the cast fails if
      // the root is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.ring;
      ProgressTextLayout ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.sw;
      ImageView sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new ItemSearchAccountBinding((LinearLayout) rootView, ivIcon, layoutDigits, layoutRoot,
          ring, sw, tvAccount, tvService);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
