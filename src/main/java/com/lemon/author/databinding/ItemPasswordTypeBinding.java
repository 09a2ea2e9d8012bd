/*
 * Binds the item_password_type layout's icon and title to final fields under its LinearLayout
 * root. Either inflate overload builds the tree and calls bind. bind looks up ivIcon and then
 * tvTitle, and throws a NullPointerException naming the first one not found.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPasswordTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    private ItemPasswordTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPasswordTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the row stays unattached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPasswordTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind receives this layout's LinearLayout. attachToParent
        // true adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_password_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPasswordTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Uses the same camelCase IDs as ItemPasswordBinding, so this layout must declare
            // ivIcon and tvTitle under exactly those names.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    // Built only when both views were found. The LinearLayout cast throws
                    // ClassCastException for any other root type.
                    return new ItemPasswordTypeBinding((LinearLayout) rootView, ivIcon, tvTitle);
                }
                break missingId;
            }
            break missingId;
        }
        // Reached only through a break, with id holding the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
