/*
 * Gives typed access to the layout_main_foot view tree, whose one required child is the
 * item_tv_time text. inflate builds the tree detached and attaches it to a parent only on request.
 * bind then finds the child and wraps it together with the root.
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

/**
 * Binds R.layout.layout_main_foot, the footer that shows the last sync time.
 */
public final class LayoutMainFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvTime;

  private LayoutMainFootBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTvTime) {
    this.rootView = rootView;
    this.itemTvTime = itemTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's layout_ attributes and skips attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.layout_main_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainFootBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the failure path: a null lookup breaks out with id still set, which
    // reaches the throw below.
    missingId: {
      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root has a different
      // type.
      return new LayoutMainFootBinding((LinearLayout) rootView, itemTvTime);
    }
    // Resolves the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
