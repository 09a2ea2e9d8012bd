/*
 * Gives the password edit screen typed access to its input fields, icons, scroll container and
 * save control. The inflate methods build the tree from R.layout.activity_password_edit and hand
 * it to bind. bind checks fourteen children in a fixed order and constructs the binding only when
 * all are present. Callers then work on the public final fields, and getRoot returns the
 * LinearLayout that bind received.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityPasswordEditBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the given root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etWeb;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout layoutAddPic;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Looked up and stored as an ImageView despite its prefix. The assignment in bind throws
   * ClassCastException if the layout puts a different view type at tv_change_type.
   */
  @NonNull
  public final ImageView tvChangeType;

  @NonNull
  public final ShapeTextView tvSave;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null on entry.
   */
  private ActivityPasswordEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccount, @NonNull EditText etMark, @NonNull EditText etName,
      @NonNull EditText etPassword, @NonNull EditText etWeb, @NonNull ImageView ivEye,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPic, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout layoutAddPic, @NonNull ScrollView scroll,
      @NonNull TitleBarLayout titleBar, @NonNull ImageView tvChangeType,
      @NonNull ShapeTextView tvSave) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etMark = etMark;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etWeb = etWeb;
    this.ivEye = ivEye;
    this.ivIcon = ivIcon;
    this.ivPic = ivPic;
    this.ivRefresh = ivRefresh;
    this.layoutAddPic = layoutAddPic;
    this.scroll = scroll;
    this.titleBar = titleBar;
    this.tvChangeType = tvChangeType;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root stays detached.
   */
  @NonNull
  public static ActivityPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when a parent is given, so the parent only shapes the
   * root's layout params. Attaching is done by the explicit addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityPasswordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views found before a failure are dropped. Example: if scroll is absent, the ten lookups from
   * et_account through layout_add_pic succeed and the eleventh breaks the block. The exception
   * names scroll, and title_bar, tv_change_type and tv_save are never searched.
   */
  @NonNull
  public static ActivityPasswordEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves this block with id holding the lookup that failed, skipping the return.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_mark;
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_web;
      EditText etWeb = ViewBindings.findChildViewById(rootView, id);
      if (etWeb == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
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

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layout_add_pic;
      LinearLayout layoutAddPic = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPic == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_change_type;
      ImageView tvChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new ActivityPasswordEditBinding((LinearLayout) rootView, etAccount, etMark, etName,
          etPassword, etWeb, ivEye, ivIcon, ivPic, ivRefresh, layoutAddPic, scroll, titleBar,
          tvChangeType, tvSave);
    }
    // Resolves the failed id to its resource name for the exception text, for example ending in
    // id/scroll in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
