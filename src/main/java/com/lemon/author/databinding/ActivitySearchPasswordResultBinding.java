/*
 * Binds the activity_search_password_result layout: a keyword EditText and its LinearLayout, a
 * RecyclerView, a title bar, and a nested layout bound by EmptyPasswordBinding. bind finds each
 * child in a fixed order. It hands the view under layout_empty to EmptyPasswordBinding.bind, so
 * callers get that nested binding rather than a raw view. Any missing child stops bind with a
 * NullPointerException that names it.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySearchPasswordResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKeyword;

  /**
   * Holds the binding built from the view found under layout_empty, not the view itself.
   */
  @NonNull
  public final EmptyPasswordBinding layoutEmpty;

  @NonNull
  public final LinearLayout layoutKeyword;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivitySearchPasswordResultBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etKeyword, @NonNull EmptyPasswordBinding layoutEmpty,
      @NonNull LinearLayout layoutKeyword, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.layoutEmpty = layoutEmpty;
    this.layoutKeyword = layoutKeyword;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPasswordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater without attaching. addView is called afterwards only when
   * attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static ActivitySearchPasswordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_password_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order with the nested bind in between, so the first missing id in that
   * order is the one reported.
   */
  @NonNull
  public static ActivitySearchPasswordResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_keyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Found as a plain View because only its id is checked here; typing its contents is left to
      // EmptyPasswordBinding.bind.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Runs before layout_keyword is looked up, so this nested bind completes before any later
      // check.
      EmptyPasswordBinding binding_layoutEmpty = EmptyPasswordBinding.bind(layoutEmpty);

      id = R.id.layout_keyword;
      LinearLayout layoutKeyword = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyword == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw layout_empty view, and fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivitySearchPasswordResultBinding((LinearLayout) rootView, etKeyword,
          binding_layoutEmpty, layoutKeyword, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
