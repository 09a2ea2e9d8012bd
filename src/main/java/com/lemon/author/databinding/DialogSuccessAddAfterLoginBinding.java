/*
 * Gives the after-sign-in success dialog typed access to its root, the Done button and the
 * included account row. The row gets its own nested binding, so its views are reached through
 * layoutAccount. bind finds the include's root first and binds it at once, then looks for tv_done.
 * The first lookup that comes back null ends in a NullPointerException naming that id. A failure
 * inside the row is raised by the nested bind, so tv_done is not checked then.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrinia.ui.view.ShapeTextView;
import com.lemon.author.R;

/**
 * Holds the views of R.layout.dialog_success_add_after_login. layoutAccount is a nested binding for
 * the included account row.
 */
public final class DialogSuccessAddAfterLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the include's root view, so the row's own fields are read through this object.
   */
  @NonNull
  public final ItemAccountAddSuccessAfterLoginBinding layoutAccount;

  @NonNull
  public final ShapeTextView tvDone;

  private DialogSuccessAddAfterLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAccountAddSuccessAfterLoginBinding layoutAccount,
      @NonNull ShapeTextView tvDone) {
    this.rootView = rootView;
    this.layoutAccount = layoutAccount;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessAddAfterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessAddAfterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.dialog_success_add_after_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessAddAfterLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_account;
      // Found as a plain View; its concrete type is the nested binding's concern.
      View layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }
      // A missing view inside the included layout throws from the nested bind.
      ItemAccountAddSuccessAfterLoginBinding binding_layoutAccount =
          ItemAccountAddSuccessAfterLoginBinding.bind(layoutAccount);

      // Reached only once the account row has bound without error.
      id = R.id.tv_done;
      ShapeTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Throws ClassCastException if the dialog layout's root is not a LinearLayout.
      return new DialogSuccessAddAfterLoginBinding((LinearLayout) rootView, binding_layoutAccount,
          tvDone);
    }
    // id still holds layout_account or tv_done, whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
