/*
 * Binds the main screen: a LinearLayout root with a FrameLayout, a second LinearLayout and four
 * TextViews beneath it. Either inflate overload builds the tree and calls bind. bind checks all
 * six views in order and throws on the first one absent, so a returned binding never holds a null
 * field.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_main: the fragment container and the four tabs below it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as FrameLayout, so the view with id layout_container must be a FrameLayout
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * layoutTable is a LinearLayout separate from the root. The menu TextViews are each looked up
   * from the root by their own ids, not through this layout.
   */
  @NonNull
  public final LinearLayout layoutTable;

  @NonNull
  public final TextView menuAccount;

  @NonNull
  public final TextView menuPassword;

  @NonNull
  public final TextView menuPasswordGenerate;

  @NonNull
  public final TextView menuSetting;

  /**
   * The constructor is private; bind calls it only after all six lookups succeed.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutContainer,
      @NonNull LinearLayout layoutTable, @NonNull TextView menuAccount,
      @NonNull TextView menuPassword, @NonNull TextView menuPasswordGenerate,
      @NonNull TextView menuSetting) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.layoutTable = layoutTable;
    this.menuAccount = menuAccount;
    this.menuPassword = menuPassword;
    this.menuPasswordGenerate = menuPasswordGenerate;
    this.menuSetting = menuSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and false, so nothing is attached and the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root instead of parent, which keeps
    // bind searching the right tree.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, and id then holds that view's id for the message.
    int id;
    // Each failed lookup breaks out here past the return, leaving id on the view that was not
    // found.
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_table;
      LinearLayout layoutTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutTable == null) {
        break missingId;
      }

      id = R.id.menu_account;
      TextView menuAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuAccount == null) {
        break missingId;
      }

      id = R.id.menu_password;
      TextView menuPassword = ViewBindings.findChildViewById(rootView, id);
      if (menuPassword == null) {
        break missingId;
      }

      id = R.id.menu_password_generate;
      TextView menuPasswordGenerate = ViewBindings.findChildViewById(rootView, id);
      if (menuPasswordGenerate == null) {
        break missingId;
      }

      id = R.id.menu_setting;
      TextView menuSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuSetting == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityMainBinding((LinearLayout) rootView, layoutContainer, layoutTable,
          menuAccount, menuPassword, menuPasswordGenerate, menuSetting);
    }
    // For example, if menu_setting is the only missing id, the first five lookups pass and the
    // message ends with id/menu_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
