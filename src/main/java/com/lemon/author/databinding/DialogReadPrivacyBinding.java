/*
 * Turns the dialog_read_privacy layout into a holder with typed references to its root and its
 * agree and disagree views. Both inflate overloads end in bind, which looks each view up under the
 * root. bind either builds the holder or throws, naming the first id it could not find. The fields
 * are final, so they keep the views found at bind time.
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

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

/**
 * Binds R.layout.dialog_read_privacy: the agree and disagree buttons.
 */
public final class DialogReadPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  private DialogReadPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView tvAgree,
      @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.dialog_read_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadPrivacyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error names the missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, so
    // reaching the return means both views were found. If both are missing, tv_agree is reported
    // because it is checked first.
    missingId: {
      id = R.id.tv_agree;
      ShapeTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogReadPrivacyBinding((LinearLayout) rootView, tvAgree, tvDisagree);
    }
    // This runs only after a break, so id holds the view that was not found; a layout without
    // tv_disagree gives a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
