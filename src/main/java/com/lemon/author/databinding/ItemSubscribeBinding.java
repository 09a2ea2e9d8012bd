/*
 * Binds the item_subscribe layout, whose root is a ConstraintLayout, to typed fields that include
 * ShapeView and ShapeTextView instances. Callers either inflate through the two inflate overloads
 * or call bind on a tree they already have. bind resolves six ids in order and creates the binding
 * only when every one is found, so no field is ever null. A missing id becomes a
 * NullPointerException carrying that id's resource name.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrinia.ui.view.ShapeTextView;
import com.belrinia.ui.view.ShapeView;
import com.lemon.author.R;

public final class ItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMid;

  @NonNull
  public final ShapeView svBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekPrice;

  private ItemSubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutMid,
      @NonNull ShapeView svBg, @NonNull TextView tvDesc, @NonNull ShapeTextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvWeekPrice) {
    this.rootView = rootView;
    this.layoutMid = layoutMid;
    this.svBg = svBg;
    this.tvDesc = tvDesc;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWeekPrice = tvWeekPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, so the returned view is the layout root and
    // not the parent. This keeps what bind receives the same in both modes.
    View root = inflater.inflate(R.layout.item_subscribe, parent, false);
    // The manual add dereferences parent, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips construction and leaves id at the last value tried. If layout_mid, sv_bg
    // and tv_desc are found but tv_tip is not, the thrown message names tv_tip.
    missingId: {
      id = R.id.layout_mid;
      LinearLayout layoutMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutMid == null) {
        break missingId;
      }

      id = R.id.sv_bg;
      ShapeView svBg = ViewBindings.findChildViewById(rootView, id);
      if (svBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // The view under tv_tip must actually be a ShapeTextView; the generic lookup returns it as
      // the declared type, and a mismatch throws ClassCastException here instead of taking the
      // missing-view path.
      ShapeTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_price;
      TextView tvWeekPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPrice == null) {
        break missingId;
      }

      // Runs only after all six lookups pass; the root cast requires a ConstraintLayout.
      return new ItemSubscribeBinding((ConstraintLayout) rootView, layoutMid, svBg, tvDesc, tvTip,
          tvTitle, tvWeekPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
