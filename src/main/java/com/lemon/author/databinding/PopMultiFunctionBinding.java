/*
 * Connects the popup layout's four action rows to public fields. inflate builds the view tree and
 * hands its root to bind, which looks up each row by id under that root. The first row not found
 * stops the lookup and raises NullPointerException naming its id, so a binding exists only when
 * all four rows were found.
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

import com.lemon.author.R;

/**
 * Binds R.layout.pop_multi_function: one row per account action.
 */
public final class PopMultiFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowCopy;

  @NonNull
  public final LinearLayout rowDelete;

  @NonNull
  public final LinearLayout rowDetail;

  @NonNull
  public final LinearLayout rowEdit;

  /**
   * Private, so the only way to get an instance is through bind, after every row has been checked
   * as non-null.
   */
  private PopMultiFunctionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowCopy,
      @NonNull LinearLayout rowDelete, @NonNull LinearLayout rowDetail,
      @NonNull LinearLayout rowEdit) {
    this.rootView = rootView;
    this.rowCopy = rowCopy;
    this.rowDelete = rowDelete;
    this.rowDetail = rowDetail;
    this.rowEdit = rowEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, which is the layout's top LinearLayout.
    return rootView;
  }

  @NonNull
  public static PopMultiFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters set on the layout's root element have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMultiFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.pop_multi_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMultiFunctionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.row_copy;
      LinearLayout rowCopy = ViewBindings.findChildViewById(rootView, id);
      if (rowCopy == null) {
        // Each break skips the remaining lookups and leaves id holding the view that failed; rows
        // are checked in the order copy, delete, detail, edit.
        break missingId;
      }

      id = R.id.row_delete;
      LinearLayout rowDelete = ViewBindings.findChildViewById(rootView, id);
      if (rowDelete == null) {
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
      return new PopMultiFunctionBinding((LinearLayout) rootView, rowCopy, rowDelete, rowDetail,
          rowEdit);
    }
    // getResourceName returns the full package:id/entry form, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
