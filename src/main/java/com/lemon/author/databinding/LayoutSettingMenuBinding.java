/*
 * Gives typed access to the six child views of the layout_setting_menu merge layout. inflate drops
 * them straight into the given parent. bind then searches that parent for each id in a fixed order
 * and wraps the parent as root together with the views found. Because the parent becomes the root,
 * it must be a FrameLayout, and calling inflate twice on one parent adds a second set of these
 * views.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrinia.ui.view.ShapeView;
import com.lemon.author.R;

/**
 * Binds R.layout.layout_setting_menu, a &lt;merge&gt; layout inflated into a SettingMenuLayout. The
 * parent it is inflated into is the root.
 */
public final class LayoutSettingMenuBinding implements ViewBinding {
  /**
   * Holds the parent the views were merged into, not a view declared by this layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutIvArrow;

  @NonNull
  public final ShapeView layoutIvBg;

  @NonNull
  public final ImageView layoutIvCheck;

  @NonNull
  public final ImageView layoutIvIcon;

  @NonNull
  public final TextView layoutTvDesc;

  @NonNull
  public final TextView layoutTvTitle;

  private LayoutSettingMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView layoutIvArrow,
      @NonNull ShapeView layoutIvBg, @NonNull ImageView layoutIvCheck,
      @NonNull ImageView layoutIvIcon, @NonNull TextView layoutTvDesc,
      @NonNull TextView layoutTvTitle) {
    this.rootView = rootView;
    this.layoutIvArrow = layoutIvArrow;
    this.layoutIvBg = layoutIvBg;
    this.layoutIvCheck = layoutIvCheck;
    this.layoutIvIcon = layoutIvIcon;
    this.layoutTvDesc = layoutTvDesc;
    this.layoutTvTitle = layoutTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A <merge> layout has no root of its own: its views always go into the parent, which then
    // serves as the root. A parent is therefore required, and attachToParent is not consulted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout can only be inflated with attachToRoot true; LayoutInflater throws otherwise.
    // Each call adds another set of these views to parent.
    inflater.inflate(R.layout.layout_setting_menu, parent, true);
    return bind(parent);
  }

  @NonNull
  public static LayoutSettingMenuBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order and stop at the first missing view, whose id the throw
    // reports; e.g. if both the check and icon images are absent, only layout_iv_check is named.
    missingId: {
      id = R.id.layout_iv_arrow;
      ImageView layoutIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvArrow == null) {
        break missingId;
      }

      id = R.id.layout_iv_bg;
      // The view is fetched as ShapeView, so a different view type under this id fails at this
      // assignment with ClassCastException.
      ShapeView layoutIvBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvBg == null) {
        break missingId;
      }

      id = R.id.layout_iv_check;
      ImageView layoutIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvCheck == null) {
        break missingId;
      }

      id = R.id.layout_iv_icon;
      ImageView layoutIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvIcon == null) {
        break missingId;
      }

      id = R.id.layout_tv_desc;
      TextView layoutTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvDesc == null) {
        break missingId;
      }

      id = R.id.layout_tv_title;
      TextView layoutTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutSettingMenuBinding((FrameLayout) rootView, layoutIvArrow, layoutIvBg,
          layoutIvCheck, layoutIvIcon, layoutTvDesc, layoutTvTitle);
    }
    // Resolves the int id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
