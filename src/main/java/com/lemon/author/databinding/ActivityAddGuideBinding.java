/*
 * Binds a LinearLayout root with three LinearLayouts and a TitleBarLayout beneath it, each found
 * by id. Both inflate overloads end in bind, which either returns a binding holding all four views
 * or throws, naming the first one it could not find.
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
import com.lemon.author.layout.TitleBarLayout;

/**
 * Binds R.layout.activity_add_guide. Only one of the three guide layouts is shown at a time.
 */
public final class ActivityAddGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutType1;

  @NonNull
  public final LinearLayout layoutType2;

  @NonNull
  public final LinearLayout layoutType3;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * The constructor is private; bind is its only caller and passes only views it has already
   * checked for null.
   */
  private ActivityAddGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutType1,
      @NonNull LinearLayout layoutType2, @NonNull LinearLayout layoutType3,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.layoutType1 = layoutType1;
    this.layoutType2 = layoutType2;
    this.layoutType3 = layoutType3;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): no parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.activity_add_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGuideBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error names the missing view.
    int id;
    // Each failed lookup breaks out here and skips the return, so control falls through to the
    // throw with id still set.
    missingId: {
      id = R.id.layout_type_1;
      // If a view with this id exists but is not a LinearLayout, the generic cast fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout layoutType1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType1 == null) {
        break missingId;
      }

      id = R.id.layout_type_2;
      LinearLayout layoutType2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType2 == null) {
        break missingId;
      }

      id = R.id.layout_type_3;
      LinearLayout layoutType3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType3 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAddGuideBinding((LinearLayout) rootView, layoutType1, layoutType2,
          layoutType3, titleBar);
    }
    // For example, if layout_type_3 is absent, the first two lookups pass, id is left as
    // R.id.layout_type_3, and its resource name, ending in id/layout_type_3, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
