/*
 * Binds the item_subscribe_wx layout to typed fields: a FrameLayout root, two LinearLayouts and
 * seven text views, two of them ShapeTextViews. Both inflate overloads funnel into bind, which
 * resolves nine ids in declaration order and constructs the binding only when every lookup
 * succeeds. A missing id stops the search and throws a NullPointerException naming it.
 * ItemSubscribeWx2Binding in this document checks the same ids in the same order but inflates
 * item_subscribe_wx2.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

public final class ItemSubscribeWxBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as FrameLayout instead of View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout layoutOriginalPrice;

  @NonNull
  public final ShapeTextView tvLabel;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalPriceUnit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeTextView tvPricePerDay;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which rules out null views.
   */
  private ItemSubscribeWxBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull LinearLayout layoutOriginalPrice, @NonNull ShapeTextView tvLabel,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvOriginalPriceUnit,
      @NonNull TextView tvPrice, @NonNull ShapeTextView tvPricePerDay,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.layoutOriginalPrice = layoutOriginalPrice;
    this.tvLabel = tvLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPriceUnit = tvOriginalPriceUnit;
    this.tvPrice = tvPrice;
    this.tvPricePerDay = tvPricePerDay;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root rather than
    // the parent. This keeps bind's input the same whether or not attaching is requested.
    View root = inflater.inflate(R.layout.item_subscribe_wx, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeWxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before every search, so after a break it names the view that failed. If
    // item_layout and layout_original_price are found but tv_label is not, the exception reports
    // tv_label and the remaining six ids are skipped.
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layout_original_price;
      LinearLayout layoutOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      ShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price_unit;
      TextView tvOriginalPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_per_day;
      // tv_price_per_day must be a ShapeTextView; another view class throws ClassCastException
      // here instead of the missing-view exception.
      ShapeTextView tvPricePerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerDay == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all nine views found; the cast requires the root to be a FrameLayout.
      return new ItemSubscribeWxBinding((FrameLayout) rootView, itemLayout, layoutOriginalPrice,
          tvLabel, tvOriginalPrice, tvOriginalPriceUnit, tvPrice, tvPricePerDay, tvPriceUnit,
          tvTitle);
    }
    // getResourceName converts the failing id into its package:type/entry name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
