/*
 * Binds the dialog_password_generate layout to nine typed child views under a LinearLayout root: a
 * refresh image, a SeekBar for length, four SwitchMaterial toggles, a confirm button and two text
 * views. inflate builds the view tree detached, optionally adds it to the parent, and passes it to
 * bind. bind resolves the children one by one in the order the fields are declared and builds the
 * binding only after all nine are found, so callers can use every field without null checks. Any
 * absent child ends the lookup and raises a NullPointerException that names it.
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

public final class DialogPasswordGenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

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
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordLength;

  private DialogPasswordGenerateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull SeekBar sliderLength,
      @NonNull SwitchMaterial switchLowerCase, @NonNull SwitchMaterial switchNumbers,
      @NonNull SwitchMaterial switchSpecialChars, @NonNull SwitchMaterial switchUpperCase,
      @NonNull ShapeTextView tvConfirm, @NonNull TextView tvPassword,
      @NonNull TextView tvPasswordLength) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.sliderLength = sliderLength;
    this.switchLowerCase = switchLowerCase;
    this.switchNumbers = switchNumbers;
    this.switchSpecialChars = switchSpecialChars;
    this.switchUpperCase = switchUpperCase;
    this.tvConfirm = tvConfirm;
    this.tvPassword = tvPassword;
    this.tvPasswordLength = tvPasswordLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still shapes the
    // layout params; attachment happens through addView only when requested, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_password_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordGenerateBinding bind(@NonNull View rootView) {
    int id;
    // Each R.id constant must match an ID in the layout; if the first six views are found but
    // tv_confirm is absent, the break leaves id at R.id.tv_confirm and that name appears in the
    // exception.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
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

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      // Arguments follow the constructor's parameter order; the two TextViews and the four
      // SwitchMaterial views share types, so swapping any of them would still compile but bind the
      // wrong view.
      return new DialogPasswordGenerateBinding((LinearLayout) rootView, ivRefresh, sliderLength,
          switchLowerCase, switchNumbers, switchSpecialChars, switchUpperCase, tvConfirm,
          tvPassword, tvPasswordLength);
    }
    // Only a break reaches here, so id is the ID of the one view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
