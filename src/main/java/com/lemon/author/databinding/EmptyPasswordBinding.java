/*
 * Gives typed access to the empty_password view tree. inflate creates it detached, adds it to the
 * parent only when asked, and passes its root to bind, which finds the one description text by id
 * and fails fast if it is absent.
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
 * Binds R.layout.empty_password, the empty view included by the password search screen.
 */
public final class EmptyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTvDesc;

  private EmptyPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTvDesc) {
    this.rootView = rootView;
    this.emptyTvDesc = emptyTvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.empty_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPasswordBinding bind(@NonNull View rootView) {
    int id;
    // If empty_tv_desc is absent, the break leaves id holding it, so the exception below names
    // that view.
    missingId: {
      id = R.id.empty_tv_desc;
      TextView emptyTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyTvDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new EmptyPasswordBinding((LinearLayout) rootView, emptyTvDesc);
    }
    // getResourceName gives the id's readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
