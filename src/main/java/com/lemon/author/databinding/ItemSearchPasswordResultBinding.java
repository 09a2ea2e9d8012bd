/*
 * Gives typed access to the two text views of the item_search_password_result layout. The inflate
 * overloads inflate the layout, optionally add it to a parent, and delegate to bind. bind requires
 * both ids to be present under a LinearLayout root and otherwise throws, naming the missing one.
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

public final class ItemSearchPasswordResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPlatform;

  private ItemSearchPasswordResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmail, @NonNull TextView tvPlatform) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvPlatform = tvPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPasswordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPasswordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the return value as the inflated root; attaching, if requested, is
    // done by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_password_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPasswordResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The camel-case ids tvEmail and tvPlatform are looked up in that order. If tvEmail is
    // missing, tvPlatform is never searched and the message names tvEmail.
    missingId: {
      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a LinearLayout.
      return new ItemSearchPasswordResultBinding((LinearLayout) rootView, tvEmail, tvPlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
