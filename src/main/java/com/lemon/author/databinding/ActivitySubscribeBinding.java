/*
 * Binds the activity_subscribe layout to typed views, with the same eight fields and the same
 * steps as ActivitySubscribe2Binding but a different layout resource. inflate builds the tree and
 * calls bind, which looks up each required child by ID and fails on the first one absent.
 * Otherwise bind wraps the root and children in an immutable holder. activity_subscribe must carry
 * all eight IDs with these view types on its own, whatever the other layout contains.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

public final class ActivitySubscribeBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot(); bind supplies it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAliCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWxCheck;

  @NonNull
  public final LinearLayout layoutAli;

  @NonNull
  public final LinearLayout layoutWx;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvReadBefore;

  @NonNull
  public final ShapeTextView tvSubscribe;

  /**
   * Reached only from bind, so no argument here can be null.
   */
  private ActivitySubscribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAliCheck,
      @NonNull ImageView ivClose, @NonNull ImageView ivWxCheck, @NonNull LinearLayout layoutAli,
      @NonNull LinearLayout layoutWx, @NonNull RecyclerView rv, @NonNull TextView tvReadBefore,
      @NonNull ShapeTextView tvSubscribe) {
    this.rootView = rootView;
    this.ivAliCheck = ivAliCheck;
    this.ivClose = ivClose;
    this.ivWxCheck = ivWxCheck;
    this.layoutAli = layoutAli;
    this.layoutWx = layoutWx;
    this.rv = rv;
    this.tvReadBefore = tvReadBefore;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the new root rather than
    // parent; the optional addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out of this block with id still set to that step's ID; the
    // lookups run in field order, from iv_ali_check to tv_subscribe.
    missingId: {
      id = R.id.iv_ali_check;
      ImageView ivAliCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAliCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wx_check;
      ImageView ivWxCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWxCheck == null) {
        break missingId;
      }

      id = R.id.layout_ali;
      LinearLayout layoutAli = ViewBindings.findChildViewById(rootView, id);
      if (layoutAli == null) {
        break missingId;
      }

      id = R.id.layout_wx;
      LinearLayout layoutWx = ViewBindings.findChildViewById(rootView, id);
      if (layoutWx == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_read_before;
      TextView tvReadBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadBefore == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      // A view of another class registered under tv_subscribe makes this assignment throw
      // ClassCastException rather than yield null.
      ShapeTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      return new ActivitySubscribeBinding((LinearLayout) rootView, ivAliCheck, ivClose, ivWxCheck,
          layoutAli, layoutWx, rv, tvReadBefore, tvSubscribe);
    }
    // The message carries the full resource name, e.g. one ending in id/rv when the RecyclerView
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
