/*
 * Holds typed references to the views of the settings layout: three images, nine
 * SettingMenuVerticalLayout menu entries and five text views, plus the LinearLayout root. The
 * inflate overloads create that tree and pass it to bind. bind looks up all seventeen children by
 * id in a fixed order and either returns a fully populated instance or throws, naming the first
 * absent view. Callers reach every view through these final fields, so the lookups happen once per
 * bind instead of on each access.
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
import com.lemon.author.layout.SettingMenuVerticalLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; every public field refers to a view
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final SettingMenuVerticalLayout menuAboutUs;

  @NonNull
  public final SettingMenuVerticalLayout menuAutoLock;

  @NonNull
  public final SettingMenuVerticalLayout menuContactUs;

  @NonNull
  public final SettingMenuVerticalLayout menuDeleteAccount;

  @NonNull
  public final SettingMenuVerticalLayout menuEditPassword;

  @NonNull
  public final SettingMenuVerticalLayout menuFaq;

  @NonNull
  public final SettingMenuVerticalLayout menuFaqGuide;

  @NonNull
  public final SettingMenuVerticalLayout menuPassword;

  @NonNull
  public final SettingMenuVerticalLayout menuRecentlyDelete;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final ShapeTextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubscribeTime;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivSubscribe, @NonNull ImageView ivVip,
      @NonNull SettingMenuVerticalLayout menuAboutUs,
      @NonNull SettingMenuVerticalLayout menuAutoLock,
      @NonNull SettingMenuVerticalLayout menuContactUs,
      @NonNull SettingMenuVerticalLayout menuDeleteAccount,
      @NonNull SettingMenuVerticalLayout menuEditPassword,
      @NonNull SettingMenuVerticalLayout menuFaq, @NonNull SettingMenuVerticalLayout menuFaqGuide,
      @NonNull SettingMenuVerticalLayout menuPassword,
      @NonNull SettingMenuVerticalLayout menuRecentlyDelete, @NonNull TextView tvDeleteAccount,
      @NonNull ShapeTextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvSubscribeTime,
      @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSubscribe = ivSubscribe;
    this.ivVip = ivVip;
    this.menuAboutUs = menuAboutUs;
    this.menuAutoLock = menuAutoLock;
    this.menuContactUs = menuContactUs;
    this.menuDeleteAccount = menuDeleteAccount;
    this.menuEditPassword = menuEditPassword;
    this.menuFaq = menuFaq;
    this.menuFaqGuide = menuFaqGuide;
    this.menuPassword = menuPassword;
    this.menuRecentlyDelete = menuRecentlyDelete;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvSubscribeTime = tvSubscribeTime;
    this.tvVipTime = tvVipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: the root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root the parent's layout params while
    // attaching stays false here, so attaching happens only in the next step and bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers asking
    // for attachment must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; it only finds views and never inflates or
   * attaches anything.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what makes the shared error path report the right view:
      // if iv_avatar is found but iv_subscribe is not, the block exits with id equal to
      // R.id.iv_subscribe.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.menu_about_us;
      // findChildViewById returns its result as the declared type, so a view carrying this id but
      // of a different class would throw ClassCastException at this assignment rather than being
      // reported as missing.
      SettingMenuVerticalLayout menuAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutUs == null) {
        break missingId;
      }

      id = R.id.menu_auto_lock;
      SettingMenuVerticalLayout menuAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (menuAutoLock == null) {
        break missingId;
      }

      id = R.id.menu_contact_us;
      SettingMenuVerticalLayout menuContactUs = ViewBindings.findChildViewById(rootView, id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menu_delete_account;
      // menu_delete_account and tv_delete_account are separate ids, each checked on its own, so
      // either one missing stops the bind.
      SettingMenuVerticalLayout menuDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuDeleteAccount == null) {
        break missingId;
      }

      id = R.id.menu_edit_password;
      SettingMenuVerticalLayout menuEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (menuEditPassword == null) {
        break missingId;
      }

      id = R.id.menu_faq;
      SettingMenuVerticalLayout menuFaq = ViewBindings.findChildViewById(rootView, id);
      if (menuFaq == null) {
        break missingId;
      }

      id = R.id.menu_faq_guide;
      SettingMenuVerticalLayout menuFaqGuide = ViewBindings.findChildViewById(rootView, id);
      if (menuFaqGuide == null) {
        break missingId;
      }

      id = R.id.menu_password;
      SettingMenuVerticalLayout menuPassword = ViewBindings.findChildViewById(rootView, id);
      if (menuPassword == null) {
        break missingId;
      }

      id = R.id.menu_recently_delete;
      SettingMenuVerticalLayout menuRecentlyDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuRecentlyDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      // tv_logout is declared as ShapeTextView, so in the layout it must be that class or a
      // subclass for the assignment to succeed.
      ShapeTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_time;
      TextView tvSubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast requires the layout root to
      // be a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, ivAvatar, ivSubscribe, ivVip,
          menuAboutUs, menuAutoLock, menuContactUs, menuDeleteAccount, menuEditPassword, menuFaq,
          menuFaqGuide, menuPassword, menuRecentlyDelete, tvDeleteAccount, tvLogout, tvName,
          tvSubscribeTime, tvVipTime);
    }
    // Only reached after a break; id then holds the first missing view's id, whose resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
