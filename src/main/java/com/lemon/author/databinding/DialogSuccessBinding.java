/*
 * Gives typed access to the dialog_success views. inflate builds the tree detached, adds it to a
 * parent only when asked, and hands the root to bind. bind looks up each required child by id,
 * binds the included account row through that row's own binding, and stores the results in final
 * fields, so a missing view fails before any reference is handed out.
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
 * Holds the views of R.layout.dialog_success. layoutAccount is a nested binding for the included
 * account row.
 */
public final class DialogSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included row, whose views are reached as fields of layoutAccount rather than of this
   * class.
   */
  @NonNull
  public final ItemAccountAddSuccessBinding layoutAccount;

  @NonNull
  public final ShapeTextView tvDone;

  @NonNull
  public final TextView tvTitle;

  private DialogSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAccountAddSuccessBinding layoutAccount, @NonNull ShapeTextView tvDone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutAccount = layoutAccount;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build params from and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null test, so a break leaves id naming the first missing
    // view, and later views go unchecked; e.g. with tv_done and tv_title both absent, only tv_done
    // is reported.
    missingId: {
      id = R.id.layout_account;
      View layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }
      // A missing view inside the included layout throws from the nested bind.
      ItemAccountAddSuccessBinding binding_layoutAccount =
          ItemAccountAddSuccessBinding.bind(layoutAccount);

      id = R.id.tv_done;
      ShapeTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new DialogSuccessBinding((LinearLayout) rootView, binding_layoutAccount, tvDone,
          tvTitle);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
