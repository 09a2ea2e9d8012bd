/*
 * Holds a typed reference to the single iv_sw ImageView in the item_auto_widget layout, whose root
 * is a LinearLayout. Either inflate overload creates the view tree and calls bind. bind looks up
 * iv_sw and either builds the binding or throws a NullPointerException naming the missing ID.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lemon.author.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAutoWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSw;

    private ItemAutoWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSw) {
        this.rootView = rootView;
        this.ivSw = ivSw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAutoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAutoWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after a non-attaching inflate keeps the returned root as this layout's
        // LinearLayout rather than the parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_auto_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAutoWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_sw;
            ImageView ivSw = ViewBindings.findChildViewById(rootView, id);
            if (ivSw != null) {
                // The cast runs only after iv_sw is found, so a wrong root type surfaces as
                // ClassCastException, not as the missing-view message.
                return new ItemAutoWidgetBinding((LinearLayout) rootView, ivSw);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
