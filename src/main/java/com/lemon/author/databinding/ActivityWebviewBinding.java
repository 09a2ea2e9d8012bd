/*
 * Binds the activity_webview layout, whose root is a FrameLayout, to its TitleBarLayout and
 * WebView. inflate creates the tree, and bind looks up both children by ID, throwing a
 * NullPointerException that names the first one absent.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBarLayout layoutTitle;

  @NonNull
  public final WebView wv;

  private ActivityWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarLayout layoutTitle, @NonNull WebView wv) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.wv = wv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root, which bind casts to
    // FrameLayout; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // layout_title is checked before wv, so when both are absent the message names layout_title.
    missingId: {
      id = R.id.layout_title;
      TitleBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast expects a FrameLayout root.
      return new ActivityWebviewBinding((FrameLayout) rootView, layoutTitle, wv);
    }
    // getResourceName turns the int ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
