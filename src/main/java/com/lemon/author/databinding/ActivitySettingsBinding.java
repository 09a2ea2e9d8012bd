/*
 * Binds the settings screen's layout to typed view references. inflate builds the view tree from
 * R.layout.activity_settings and hands its root to bind. bind looks up fifteen required children
 * by ID and passes them, with the root, to the private constructor. Callers read views through the
 * public final fields and use getRoot() as the content. bind throws an exception naming the first
 * absent view, so a binding never exists with a null field.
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
import com.lemon.author.layout.SettingMenuLayout;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which narrows ViewBinding's View return type to LinearLayout
   * to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final SettingMenuLayout menuAboutUs;

  @NonNull
  public final SettingMenuLayout menuAutoLock;

  @NonNull
  public final SettingMenuLayout menuAutoLockInterval;

  @NonNull
  public final SettingMenuLayout menuContactUs;

  @NonNull
  public final SettingMenuLayout menuDeleteAccount;

  @NonNull
  public final SettingMenuLayout menuFaq;

  @NonNull
  public final SettingMenuLayout menuFaqGuide;

  @NonNull
  public final SettingMenuLayout menuLogin;

  @NonNull
  public final SettingMenuLayout menuRecentlyDelete;

  @NonNull
  public final SettingMenuLayout menuVip;

  @NonNull
  public final SettingMenuLayout menuWidget;

  @NonNull
  public final TextView tvSubscribeTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only caller; it stores the views as given and checks nothing
   * itself.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSubscribe, @NonNull SettingMenuLayout menuAboutUs,
      @NonNull SettingMenuLayout menuAutoLock, @NonNull SettingMenuLayout menuAutoLockInterval,
      @NonNull SettingMenuLayout menuContactUs, @NonNull SettingMenuLayout menuDeleteAccount,
      @NonNull SettingMenuLayout menuFaq, @NonNull SettingMenuLayout menuFaqGuide,
      @NonNull SettingMenuLayout menuLogin, @NonNull SettingMenuLayout menuRecentlyDelete,
      @NonNull SettingMenuLayout menuVip, @NonNull SettingMenuLayout menuWidget,
      @NonNull TextView tvSubscribeTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSubscribe = ivSubscribe;
    this.menuAboutUs = menuAboutUs;
    this.menuAutoLock = menuAutoLock;
    this.menuAutoLockInterval = menuAutoLockInterval;
    this.menuContactUs = menuContactUs;
    this.menuDeleteAccount = menuDeleteAccount;
    this.menuFaq = menuFaq;
    this.menuFaqGuide = menuFaqGuide;
    this.menuLogin = menuLogin;
    this.menuRecentlyDelete = menuRecentlyDelete;
    this.menuVip = menuVip;
    this.menuWidget = menuWidget;
    this.tvSubscribeTime = tvSubscribeTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself rather than
    // parent, and that root is the view bind must search; parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. Checks run in field
    // order, so if iv_close and tv_title are both absent, only iv_close is reported.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no view there has the ID.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.menu_about_us;
      SettingMenuLayout menuAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutUs == null) {
        break missingId;
      }

      id = R.id.menu_auto_lock;
      SettingMenuLayout menuAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (menuAutoLock == null) {
        break missingId;
      }

      id = R.id.menu_auto_lock_interval;
      SettingMenuLayout menuAutoLockInterval = ViewBindings.findChildViewById(rootView, id);
      if (menuAutoLockInterval == null) {
        break missingId;
      }

      id = R.id.menu_contact_us;
      SettingMenuLayout menuContactUs = ViewBindings.findChildViewById(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menu_delete_account;
      SettingMenuLayout menuDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteAccount == null) {
        break missingId;
      }

      id = R.id.menu_faq;
      SettingMenuLayout menuFaq = ViewBindings.findChildViewById(rootView, id);
      if (menuFaq == null) {
        break missingId;
      }

      id = R.id.menu_faq_guide;
      SettingMenuLayout menuFaqGuide = ViewBindings.findChildViewById(rootView, id);
      if (menuFaqGuide == null) {
        break missingId;
      }

      id = R.id.menu_login;
      SettingMenuLayout menuLogin = ViewBindings.findChildViewById(rootView, id);
      if (menuLogin == null) {
        break missingId;
      }

      id = R.id.menu_recently_delete;
      SettingMenuLayout menuRecentlyDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuRecentlyDelete == null) {
        break missingId;
      }

      id = R.id.menu_vip;
      SettingMenuLayout menuVip = ViewBindings.findChildViewById(rootView, id);
      if (menuVip == null) {
        break missingId;
      }

      id = R.id.menu_widget;
      SettingMenuLayout menuWidget = ViewBindings.findChildViewById(rootView, id);
      if (menuWidget == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_time;
      TextView tvSubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, ivClose, ivSubscribe, menuAboutUs,
          menuAutoLock, menuAutoLockInterval, menuContactUs, menuDeleteAccount, menuFaq,
          menuFaqGuide, menuLogin, menuRecentlyDelete, menuVip, menuWidget, tvSubscribeTime,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so an absent menu_vip is reported
    // with a name ending in id/menu_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
