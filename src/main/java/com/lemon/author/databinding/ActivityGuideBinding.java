/*
 * Binds a LinearLayout root with a ViewPager2, a LinearLayout and three TextViews beneath it.
 * Inflation and binding follow the same path as the other bindings: the layout is inflated
 * detached, optionally added to the parent, and then bind finds every required view or throws.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lemon.author.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_guide. The dots container starts empty.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvGuideText;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final ViewPager2 vp;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDots,
      @NonNull TextView tvContinue, @NonNull TextView tvGuideText, @NonNull TextView tvGuideTitle,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.llDots = llDots;
    this.tvContinue = tvContinue;
    this.tvGuideText = tvGuideText;
    this.tvGuideTitle = tvGuideTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's own root for bind; the parent is
    // passed only so the root's layout params match it.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, and id then holds that view's id for the message.
    int id;
    missingId: {
      // This id is written in camel case, R.id.llDots, unlike the snake-case ids around it, so the
      // layout must use exactly that spelling.
      id = R.id.llDots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_guide_text;
      TextView tvGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideText == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      // vp must be a ViewPager2 or a subclass; the generic cast at this assignment throws
      // ClassCastException for any other view class.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityGuideBinding((LinearLayout) rootView, llDots, tvContinue, tvGuideText,
          tvGuideTitle, vp);
    }
    // For example, if only vp is missing, the first four lookups pass and the message ends with
    // id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
