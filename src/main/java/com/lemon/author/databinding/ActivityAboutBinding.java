/*
 * inflate loads activity_about and hands the root to bind. bind looks up five child views by id
 * and builds the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lemon.author.R;
import com.lemon.author.layout.SettingMenuLayout;
import com.lemon.author.layout.TitleBarLayout;

/**
 * Binds R.layout.activity_about: the three document rows and the version label.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind never builds a binding with a missing view, so these fields are never null.
   */
  @NonNull
  public final SettingMenuLayout menuPrivacyPolicy;

  @NonNull
  public final SettingMenuLayout menuSdk;

  @NonNull
  public final SettingMenuLayout menuUser;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull SettingMenuLayout menuPrivacyPolicy, @NonNull SettingMenuLayout menuSdk,
      @NonNull SettingMenuLayout menuUser, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuSdk = menuSdk;
    this.menuUser = menuUser;
    this.titleBar = titleBar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error names the missing view.
    int id;
    // Any break leaves the block with id holding the view that was not found, and control goes to
    // the throw below.
    missingId: {
      id = R.id.menu_privacy_policy;
      SettingMenuLayout menuPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (menuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.menu_sdk;
      SettingMenuLayout menuSdk = ViewBindings.findChildViewById(rootView, id);
      if (menuSdk == null) {
        break missingId;
      }

      id = R.id.menu_user;
      SettingMenuLayout menuUser = ViewBindings.findChildViewById(rootView, id);
      if (menuUser == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, menuPrivacyPolicy, menuSdk, menuUser,
          titleBar, tvVersion);
    }
    // getResourceName gives the full name, such as "com.lemon.author:id/menu_sdk", so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
