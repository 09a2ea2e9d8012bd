/*
 * Gives a settings screen typed access to its root LinearLayout and the biometric switch, in place
 * of findViewById calls. inflate builds the view tree detached, adds it to the parent when asked,
 * and passes the root to bind, which looks the switch up once. An instance is made only by bind
 * after the lookup succeeds, so both fields are set from the start; a missing switch ends in a
 * NullPointerException naming its id.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lemon.author.R;

/**
 * Binds R.layout.activity_biometirc_switch. The class name keeps the layout's spelling.
 */
public final class ActivityBiometircSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial switchBiometric;

  private ActivityBiometircSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial switchBiometric) {
    this.rootView = rootView;
    this.switchBiometric = switchBiometric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null, so the layout_ attributes on the root in XML are not turned into
   * LayoutParams.
   */
  @NonNull
  public static ActivityBiometircSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometircSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.activity_biometirc_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometircSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the one shared throw below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.switch_biometric;
      SwitchMaterial switchBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometric == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityBiometircSwitchBinding((LinearLayout) rootView, switchBiometric);
    }
    // getResourceName gives the full resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
