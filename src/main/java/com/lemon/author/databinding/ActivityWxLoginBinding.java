/*
 * Binds the activity_wx_login layout to typed fields so callers reach its six child views without
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called on a view
 * already inflated from that layout. bind finds each required child by ID in a fixed order and
 * stops at the first one that is absent, throwing with that view's resource name. All fields are
 * final and set once in the private constructor, so a binding never changes its views.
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

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityWxLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final ShapeTextView tvWxLogin;

  private ActivityWxLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutPolicy, @NonNull TextView tvDesc,
      @NonNull TextView tvRestore, @NonNull ShapeTextView tvWxLogin) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivClose = ivClose;
    this.layoutPolicy = layoutPolicy;
    this.tvDesc = tvDesc;
    this.tvRestore = tvRestore;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater still uses parent to build layout params,
    // then attaches by hand below; if attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_wx_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view; for example, if iv_checked and iv_close are found but layout_policy is not, the
    // exception names layout_policy.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_policy;
      LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_wx_login;
      ShapeTextView tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWxLoginBinding((LinearLayout) rootView, ivChecked, ivClose, layoutPolicy,
          tvDesc, tvRestore, tvWxLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
