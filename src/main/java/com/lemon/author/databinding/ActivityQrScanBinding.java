/*
 * Gives the QR scan screen typed access to its camera preview, viewfinder overlay, title bar and
 * two LinearLayout controls. Inflation from R.layout.activity_qr_scan always passes through bind.
 * bind finds the five children in a fixed order and throws on the first one missing.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;

import com.king.view.viewfinderview.ViewfinderView;
import com.lemon.author.R;
import com.lemon.author.layout.TitleBarLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ivPhoto;

  @NonNull
  public final LinearLayout layoutManually;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Reached only from bind, after all five views were found.
   */
  private ActivityQrScanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivPhoto,
      @NonNull LinearLayout layoutManually, @NonNull PreviewView previewView,
      @NonNull TitleBarLayout titleBar, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.layoutManually = layoutManually;
    this.previewView = previewView;
    this.titleBar = titleBar;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without parent layout params.
   */
  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but never attaches it. When attachToParent is true the root is
   * added here, so a null parent is then not allowed.
   */
  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if previewView is absent, iv_photo and layout_manually are found and the third lookup
   * breaks out. title_bar and viewfinderView are not searched, and the exception names
   * previewView.
   */
  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_photo;
      LinearLayout ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_manually;
      LinearLayout layoutManually = ViewBindings.findChildViewById(rootView, id);
      if (layoutManually == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the root view is not a LinearLayout.
      return new ActivityQrScanBinding((LinearLayout) rootView, ivPhoto, layoutManually,
          previewView, titleBar, viewfinderView);
    }
    // Builds the message from the resource name of the id that was set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
