/*
 * Binds a LinearLayout root with three ImageViews and a TitleBarLayout beneath it. The inflate
 * overloads create the tree and pass it to bind, which looks up the four views in a fixed order
 * and builds the binding only if all of them are present.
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
import com.lemon.author.layout.TitleBarLayout;

/**
 * Binds R.layout.activity_faq_guide: one entry per way of adding a code.
 */
public final class ActivityFaqGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ImageViews differ only by id; bind fills them from iv_type_1, iv_type_2 and
   * iv_type_3 in that order.
   */
  @NonNull
  public final ImageView ivType1;

  @NonNull
  public final ImageView ivType2;

  @NonNull
  public final ImageView ivType3;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it runs only after
   * all four lookups return non-null.
   */
  private ActivityFaqGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType1,
      @NonNull ImageView ivType2, @NonNull ImageView ivType3, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.ivType1 = ivType1;
    this.ivType2 = ivType2;
    this.ivType3 = ivType3;
    this.titleBar = titleBar;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers of getRoot need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.activity_faq_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqGuideBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error names the missing view.
    int id;
    // A failed lookup breaks out of this block and skips the return; id is left on that lookup's
    // id for the message.
    missingId: {
      id = R.id.iv_type_1;
      ImageView ivType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivType1 == null) {
        break missingId;
      }

      id = R.id.iv_type_2;
      ImageView ivType2 = ViewBindings.findChildViewById(rootView, id);
      if (ivType2 == null) {
        break missingId;
      }

      id = R.id.iv_type_3;
      ImageView ivType3 = ViewBindings.findChildViewById(rootView, id);
      if (ivType3 == null) {
        break missingId;
      }

      // The search is limited to rootView's own tree, so this cannot pick up a title_bar that
      // belongs to another inflated layout.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFaqGuideBinding((LinearLayout) rootView, ivType1, ivType2, ivType3,
          titleBar);
    }
    // For example, if only iv_type_2 is missing, iv_type_1 passes, id is left as R.id.iv_type_2,
    // and the message ends with id/iv_type_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
