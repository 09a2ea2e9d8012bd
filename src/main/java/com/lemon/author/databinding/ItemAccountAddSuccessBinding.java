/*
 * Binds the item_account_add_success layout, rooted in a CardView that holds an image, a
 * DigitCodeLayout, a progress bar and three text views. bind, reached directly or from either
 * inflate overload, finds the six children by id in a fixed order and throws naming the first one
 * absent. A returned instance therefore has every field set. The root is stored twice, as the
 * private rootView and the public layoutRoot.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lemon.author.R;
import com.lemon.author.layout.DigitCodeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAccountAddSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final DigitCodeLayout layoutDigits;

  /**
   * Refers to the CardView root itself; getRoot returns this same object.
   */
  @NonNull
  public final CardView layoutRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvService;

  private ItemAccountAddSuccessBinding(@NonNull CardView rootView, @NonNull ImageView ivIcon,
      @NonNull DigitCodeLayout layoutDigits, @NonNull CardView layoutRoot,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAccount, @NonNull TextView tvCopy,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutDigits = layoutDigits;
    this.layoutRoot = layoutRoot;
    this.progressBar = progressBar;
    this.tvAccount = tvAccount;
    this.tvCopy = tvCopy;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card is neither attached nor given parent layout params.
   */
  @NonNull
  public static ItemAccountAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_add_success, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because parent is used here
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAddSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup leaves it naming the failed view on a break: with iv_icon
      // present and layout_digits absent, the error names layout_digits.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_digits;
      DigitCodeLayout layoutDigits = ViewBindings.findChildViewById(rootView, id);
      if (layoutDigits == null) {
        break missingId;
      }

      // Cast from the root instead of searched for, so it cannot be reported missing; a root that
      // is not a CardView throws ClassCastException here.
      CardView layoutRoot = (CardView) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // Only reached with all six views found; passes the root both as rootView and as layoutRoot.
      return new ItemAccountAddSuccessBinding((CardView) rootView, ivIcon, layoutDigits, layoutRoot,
          progressBar, tvAccount, tvCopy, tvService);
    }
    // Converts the id left by the break into a resource name so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
