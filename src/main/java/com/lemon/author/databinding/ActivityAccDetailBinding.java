/*
 * Looks up the views of the account form by id beneath one root and keeps them in public final
 * fields for screen code to use. Callers either inflate the layout through an inflate overload or
 * pass an already inflated root to bind, and both routes end in bind. bind checks every required
 * view before it calls the private constructor. The result is all or nothing: a binding comes back
 * only when all twenty-three lookups find a view, and otherwise bind throws and no binding exists.
 * The field references are final, so they never change after construction.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lemon.author.R;
import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.layout.TitleBarLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_acc_detail, the form for one account.
 */
public final class ActivityAccDetailBinding implements ViewBinding {
  /**
   * This is the object bind received, narrowed to LinearLayout by the cast in bind; getRoot hands
   * it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etBackupCode;

  @NonNull
  public final EditText etInterval;

  @NonNull
  public final EditText etSecret;

  @NonNull
  public final EditText etService;

  @NonNull
  public final ImageView ivCopyBackupCode;

  @NonNull
  public final ImageView ivCopySecret;

  @NonNull
  public final ImageView ivIcon;

  /**
   * rbAlgorithm and rbDigit are RadioGroups, while the rbDigit6, rbDigit8 and rbSha* fields are
   * RadioButtons. Each button is bound by its own id, so code can check or read a button without
   * going through a group.
   */
  @NonNull
  public final RadioGroup rbAlgorithm;

  @NonNull
  public final RadioGroup rbDigit;

  @NonNull
  public final RadioButton rbDigit6;

  @NonNull
  public final RadioButton rbDigit8;

  @NonNull
  public final RadioButton rbSha1;

  @NonNull
  public final RadioButton rbSha256;

  @NonNull
  public final RadioButton rbSha512;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvChangeType;

  @NonNull
  public final TextView tvInterval;

  /**
   * The type is ShapeTextView rather than TextView, so the view with id tv_save must be that class
   * or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final TextView tvTitleAccount;

  @NonNull
  public final TextView tvTitleBackupCode;

  @NonNull
  public final TextView tvTitleSecret;

  private ActivityAccDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etBackupCode, @NonNull EditText etInterval, @NonNull EditText etSecret,
      @NonNull EditText etService, @NonNull ImageView ivCopyBackupCode,
      @NonNull ImageView ivCopySecret, @NonNull ImageView ivIcon, @NonNull RadioGroup rbAlgorithm,
      @NonNull RadioGroup rbDigit, @NonNull RadioButton rbDigit6, @NonNull RadioButton rbDigit8,
      @NonNull RadioButton rbSha1, @NonNull RadioButton rbSha256, @NonNull RadioButton rbSha512,
      @NonNull ScrollView scroll, @NonNull TitleBarLayout titleBar, @NonNull TextView tvChangeType,
      @NonNull TextView tvInterval, @NonNull ShapeTextView tvSave, @NonNull TextView tvTitleAccount,
      @NonNull TextView tvTitleBackupCode, @NonNull TextView tvTitleSecret) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etBackupCode = etBackupCode;
    this.etInterval = etInterval;
    this.etSecret = etSecret;
    this.etService = etService;
    this.ivCopyBackupCode = ivCopyBackupCode;
    this.ivCopySecret = ivCopySecret;
    this.ivIcon = ivIcon;
    this.rbAlgorithm = rbAlgorithm;
    this.rbDigit = rbDigit;
    this.rbDigit6 = rbDigit6;
    this.rbDigit8 = rbDigit8;
    this.rbSha1 = rbSha1;
    this.rbSha256 = rbSha256;
    this.rbSha512 = rbSha512;
    this.scroll = scroll;
    this.titleBar = titleBar;
    this.tvChangeType = tvChangeType;
    this.tvInterval = tvInterval;
    this.tvSave = tvSave;
    this.tvTitleAccount = tvTitleAccount;
    this.tvTitleBackupCode = tvTitleBackupCode;
    this.tvTitleSecret = tvTitleSecret;
  }

  /**
   * This overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get
   * the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent and attaches nothing, so the root gets no layout params from a
   * container; use the three-argument overload when the view goes into one.
   */
  @NonNull
  public static ActivityAccDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's own root; with true it would return
    // parent, and bind would search the wrong tree. The parent is still passed so the root's
    // layout params are built for it.
    View root = inflater.inflate(R.layout.activity_acc_detail, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView. The
    // one-argument inflate always passes false, so it cannot reach this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, and id then holds that view's id for the message.
    int id;
    // A labeled block is used instead of a loop: each failed lookup breaks out to the throw below,
    // so reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.et_account;
      // findChildViewById is generic, so its result is cast to the local's type. A view with this
      // id but another class raises ClassCastException here, not the missing-view message.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      // Lookup order matters only for error reporting: if et_backup_code and et_secret are both
      // absent, the message names et_backup_code.
      id = R.id.et_backup_code;
      EditText etBackupCode = ViewBindings.findChildViewById(rootView, id);
      if (etBackupCode == null) {
        break missingId;
      }

      id = R.id.et_interval;
      EditText etInterval = ViewBindings.findChildViewById(rootView, id);
      if (etInterval == null) {
        break missingId;
      }

      id = R.id.et_secret;
      EditText etSecret = ViewBindings.findChildViewById(rootView, id);
      if (etSecret == null) {
        break missingId;
      }

      id = R.id.et_service;
      EditText etService = ViewBindings.findChildViewById(rootView, id);
      if (etService == null) {
        break missingId;
      }

      id = R.id.iv_copy_backup_code;
      ImageView ivCopyBackupCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyBackupCode == null) {
        break missingId;
      }

      id = R.id.iv_copy_secret;
      ImageView ivCopySecret = ViewBindings.findChildViewById(rootView, id);
      if (ivCopySecret == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rb_algorithm;
      RadioGroup rbAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (rbAlgorithm == null) {
        break missingId;
      }

      id = R.id.rb_digit;
      RadioGroup rbDigit = ViewBindings.findChildViewById(rootView, id);
      if (rbDigit == null) {
        break missingId;
      }

      id = R.id.rb_digit_6;
      RadioButton rbDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (rbDigit6 == null) {
        break missingId;
      }

      id = R.id.rb_digit_8;
      RadioButton rbDigit8 = ViewBindings.findChildViewById(rootView, id);
      if (rbDigit8 == null) {
        break missingId;
      }

      id = R.id.rb_sha1;
      RadioButton rbSha1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSha1 == null) {
        break missingId;
      }

      id = R.id.rb_sha256;
      RadioButton rbSha256 = ViewBindings.findChildViewById(rootView, id);
      if (rbSha256 == null) {
        break missingId;
      }

      id = R.id.rb_sha512;
      RadioButton rbSha512 = ViewBindings.findChildViewById(rootView, id);
      if (rbSha512 == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // TitleBarLayout is a view class in this app's layout package, so the title_bar element must
      // be that class for this assignment to pass.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_change_type;
      TextView tvChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title_account;
      TextView tvTitleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAccount == null) {
        break missingId;
      }

      id = R.id.tv_title_backup_code;
      TextView tvTitleBackupCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBackupCode == null) {
        break missingId;
      }

      id = R.id.tv_title_secret;
      TextView tvTitleSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecret == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new ActivityAccDetailBinding((LinearLayout) rootView, etAccount, etBackupCode,
          etInterval, etSecret, etService, ivCopyBackupCode, ivCopySecret, ivIcon, rbAlgorithm,
          rbDigit, rbDigit6, rbDigit8, rbSha1, rbSha256, rbSha512, scroll, titleBar, tvChangeType,
          tvInterval, tvSave, tvTitleAccount, tvTitleBackupCode, tvTitleSecret);
    }
    // Only a break reaches this, with id holding the failing lookup. getResourceName turns it into
    // the full resource name, so a missing tv_save gives a message ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of inflate and bind are not forced to catch it,
    // and a broken layout fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
