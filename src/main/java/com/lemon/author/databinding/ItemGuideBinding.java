/*
 * Wraps the item_guide layout in a ViewBinding; its LinearLayout root holds one Lottie animation
 * view. Inflation and direct binding both meet in bind, which fetches iv_guide and throws a
 * NullPointerException naming the ID if it is absent.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lemon.author.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LottieAnimationView, so the view at iv_guide must be that class. Any other type
     * there makes the assignment in bind fail with ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivGuide;

    private ItemGuideBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView ivGuide) {
        this.rootView = rootView;
        this.ivGuide = ivGuide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so bind gets this layout's root. attachToParent true
        // adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_guide;
            LottieAnimationView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide != null) {
                // The cast to LinearLayout runs only once iv_guide is found.
                return new ItemGuideBinding((LinearLayout) rootView, ivGuide);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
