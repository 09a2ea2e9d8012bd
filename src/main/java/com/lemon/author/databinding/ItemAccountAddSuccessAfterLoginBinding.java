/*
 * Binds the item_account_add_success_after_login layout, whose FrameLayout root holds two images,
 * a DigitCodeLayout, a progress bar and two text views. The inflate overloads build that tree and
 * pass it to bind. bind finds six children by id, fails on the first absent one, and also records
 * the root as layoutRoot. Callers then use the final fields directly, with getRoot and layoutRoot
 * naming the same view.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lemon.author.R;
import com.lemon.author.layout.DigitCodeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAccountAddSuccessAfterLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final DigitCodeLayout layoutDigits;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvService;

  private ItemAccountAddSuccessAfterLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCopy, @NonNull ImageView ivIcon, @NonNull DigitCodeLayout layoutDigits,
      @NonNull FrameLayout layoutRoot, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAccount, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivIcon = ivIcon;
    this.layoutDigits = layoutDigits;
    this.layoutRoot = layoutRoot;
    this.progressBar = progressBar;
    this.tvAccount = tvAccount;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and without parent layout params.
   */
  @NonNull
  public static ItemAccountAddSuccessAfterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountAddSuccessAfterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_add_success_after_login, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and no parent this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAddSuccessAfterLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup so that on a break it names the view that was not
      // found, for example iv_icon when iv_copy exists but iv_icon does not.
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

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

      // Taken from rootView itself rather than looked up, so it has no missing-id check; the cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout layoutRoot = (FrameLayout) rootView;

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

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the same root is passed twice, as rootView
      // and as layoutRoot.
      return new ItemAccountAddSuccessAfterLoginBinding((FrameLayout) rootView, ivCopy, ivIcon,
          layoutDigits, layoutRoot, progressBar, tvAccount, tvService);
    }
    // Runs only after a break and turns the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
