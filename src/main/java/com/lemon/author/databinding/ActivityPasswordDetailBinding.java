/*
 * Gives the password detail screen typed access to its views, so callers do not repeat id lookups.
 * Both inflate methods build the view tree from R.layout.activity_password_detail and end in bind.
 * A caller that already has the tree can call bind directly. bind looks up all fourteen child
 * views in a fixed order, stops at the first one that is absent, and otherwise passes them with
 * the root to the private constructor. Every field is final, so the references never change after
 * bind.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPasswordDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnDelete;

  @NonNull
  public final ShapeTextView btnEdit;

  @NonNull
  public final ImageView ivCopyAccount;

  @NonNull
  public final ImageView ivCopyMark;

  @NonNull
  public final ImageView ivCopyPassword;

  @NonNull
  public final ImageView ivCopyWeb;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvWeb;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found.
   */
  private ActivityPasswordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnDelete, @NonNull ShapeTextView btnEdit,
      @NonNull ImageView ivCopyAccount, @NonNull ImageView ivCopyMark,
      @NonNull ImageView ivCopyPassword, @NonNull ImageView ivCopyWeb, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPic, @NonNull TitleBarLayout titleBar, @NonNull TextView tvAccount,
      @NonNull TextView tvMark, @NonNull TextView tvName, @NonNull TextView tvPassword,
      @NonNull TextView tvWeb) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ivCopyAccount = ivCopyAccount;
    this.ivCopyMark = ivCopyMark;
    this.ivCopyPassword = ivCopyPassword;
    this.ivCopyWeb = ivCopyWeb;
    this.ivIcon = ivIcon;
    this.ivPic = ivPic;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvWeb = tvWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root is left unattached and has no
   * parent layout params.
   */
  @NonNull
  public static ActivityPasswordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params suit it, because the inflater
   * is told not to attach. addView runs afterwards only when attachToParent is true, and parent
   * must be non-null in that case.
   */
  @NonNull
  public static ActivityPasswordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing id in lookup order. Example: if
   * tv_account and tv_web are both absent, the block breaks at tv_account, which is checked first,
   * and only that id is reported.
   */
  @NonNull
  public static ActivityPasswordDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break. Each
    // break skips that return and arrives at the error path with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.btnDelete;
      ShapeTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ShapeTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_copy_account;
      ImageView ivCopyAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyAccount == null) {
        break missingId;
      }

      id = R.id.iv_copy_mark;
      ImageView ivCopyMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyMark == null) {
        break missingId;
      }

      id = R.id.iv_copy_password;
      ImageView ivCopyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyPassword == null) {
        break missingId;
      }

      id = R.id.iv_copy_web;
      ImageView ivCopyWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyWeb == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new ActivityPasswordDetailBinding((LinearLayout) rootView, btnDelete, btnEdit,
          ivCopyAccount, ivCopyMark, ivCopyPassword, ivCopyWeb, ivIcon, ivPic, titleBar, tvAccount,
          tvMark, tvName, tvPassword, tvWeb);
    }
    // getResourceName gives the id in package:type/entry form, for example ending in id/tv_web, so
    // the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
