/*
 * Gives typed access to the pop_multi_add layout: a dismiss image and three row containers under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind. bind finds each
 * child by id in a fixed order and either returns the holder or throws a NullPointerException
 * naming the first missing id. Because the fields are final and non-null, a holder exists only
 * once all four views were found.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lemon.author.R;

/**
 * Binds R.layout.pop_multi_add, a password row's menu: rowCopy copies, rowDetail opens the
 * detail, rowEdit the editor.
 */
public final class PopMultiAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final LinearLayout rowCopy;

  @NonNull
  public final LinearLayout rowDetail;

  @NonNull
  public final LinearLayout rowEdit;

  private PopMultiAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDismiss,
      @NonNull LinearLayout rowCopy, @NonNull LinearLayout rowDetail,
      @NonNull LinearLayout rowEdit) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.rowCopy = rowCopy;
    this.rowDetail = rowDetail;
    this.rowEdit = rowEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMultiAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMultiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.pop_multi_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMultiAddBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error names the missing view.
    int id;
    // Each failed lookup breaks out with id still set to the view just tried. For example, if
    // row_copy is absent, the block ends there and row_detail and row_edit are never looked up.
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.row_copy;
      LinearLayout rowCopy = ViewBindings.findChildViewById(rootView, id);
      if (rowCopy == null) {
        break missingId;
      }

      id = R.id.row_detail;
      LinearLayout rowDetail = ViewBindings.findChildViewById(rootView, id);
      if (rowDetail == null) {
        break missingId;
      }

      id = R.id.row_edit;
      LinearLayout rowEdit = ViewBindings.findChildViewById(rootView, id);
      if (rowEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopMultiAddBinding((LinearLayout) rootView, ivDismiss, rowCopy, rowDetail,
          rowEdit);
    }
    // Reached only by a break, so this path always ends in a throw and the method never returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
