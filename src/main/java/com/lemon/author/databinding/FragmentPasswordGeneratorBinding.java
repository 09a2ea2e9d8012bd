/*
 * Holds typed references to the views of the password generator layout so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves ten child views by id in a fixed order and stores them, with the
 * LinearLayout root, in a new instance whose fields never change. If any of those views is absent,
 * bind throws instead of returning a partial binding, so each public field is non-null once an
 * instance exists.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrinia.ui.view.ShapeTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lemon.author.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentPasswordGeneratorBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; the public fields below all refer to
   * views found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnCopy;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivUpgradeMember;

  @NonNull
  public final SeekBar sliderLength;

  @NonNull
  public final SwitchMaterial switchLowerCase;

  @NonNull
  public final SwitchMaterial switchNumbers;

  @NonNull
  public final SwitchMaterial switchSpecialChars;

  @NonNull
  public final SwitchMaterial switchUpperCase;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordLength;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it just stores the
   * references.
   */
  private FragmentPasswordGeneratorBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnCopy, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivUpgradeMember, @NonNull SeekBar sliderLength,
      @NonNull SwitchMaterial switchLowerCase, @NonNull SwitchMaterial switchNumbers,
      @NonNull SwitchMaterial switchSpecialChars, @NonNull SwitchMaterial switchUpperCase,
      @NonNull TextView tvPassword, @NonNull TextView tvPasswordLength) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ivRefresh = ivRefresh;
    this.ivUpgradeMember = ivUpgradeMember;
    this.sliderLength = sliderLength;
    this.switchLowerCase = switchLowerCase;
    this.switchNumbers = switchNumbers;
    this.switchSpecialChars = switchSpecialChars;
    this.switchUpperCase = switchUpperCase;
    this.tvPassword = tvPassword;
    this.tvPasswordLength = tvPasswordLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root is neither given parent layout params nor
   * attached.
   */
  @NonNull
  public static FragmentPasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the step below, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_password_generator, parent, false);
    // attachToParent true requires a non-null parent, since parent is dereferenced here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordGeneratorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves id naming the view that failed;
      // because lookups run in this order, a layout missing both iv_refresh and sliderLength
      // reports iv_refresh.
      id = R.id.btnCopy;
      ShapeTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_member;
      ImageView ivUpgradeMember = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeMember == null) {
        break missingId;
      }

      id = R.id.sliderLength;
      SeekBar sliderLength = ViewBindings.findChildViewById(rootView, id);
      if (sliderLength == null) {
        break missingId;
      }

      id = R.id.switchLowerCase;
      SwitchMaterial switchLowerCase = ViewBindings.findChildViewById(rootView, id);
      if (switchLowerCase == null) {
        break missingId;
      }

      id = R.id.switchNumbers;
      SwitchMaterial switchNumbers = ViewBindings.findChildViewById(rootView, id);
      if (switchNumbers == null) {
        break missingId;
      }

      id = R.id.switchSpecialChars;
      SwitchMaterial switchSpecialChars = ViewBindings.findChildViewById(rootView, id);
      if (switchSpecialChars == null) {
        break missingId;
      }

      id = R.id.switchUpperCase;
      SwitchMaterial switchUpperCase = ViewBindings.findChildViewById(rootView, id);
      if (switchUpperCase == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordLength;
      TextView tvPasswordLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLength == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast expects the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentPasswordGeneratorBinding((LinearLayout) rootView, btnCopy, ivRefresh,
          ivUpgradeMember, sliderLength, switchLowerCase, switchNumbers, switchSpecialChars,
          switchUpperCase, tvPassword, tvPasswordLength);
    }
    // Converts the numeric id to its resource name, in the form package:id/entry, so the error
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
