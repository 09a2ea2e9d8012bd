/*
 * Gives typed access to the item_password layout's add icon, icon, count and title views under a
 * LinearLayout root. Both inflate overloads and direct bind calls share one lookup chain. The
 * chain runs item_iv_add, ivIcon, tvCount and tvTitle in order and stops at the first miss with a
 * NullPointerException. Three of its IDs are camelCase, unlike the snake_case IDs in the other row
 * layouts here, so R.id.ivIcon is a different resource from R.id.iv_icon.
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

public final class ItemPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemIvAdd;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitle;

    private ItemPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIvAdd,
            @NonNull ImageView ivIcon, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemIvAdd = itemIvAdd;
        this.ivIcon = ivIcon;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the row is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind receives this layout's root. attachToParent true adds
        // it afterwards and then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPasswordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the lookup in progress. If tvCount is missing, item_iv_add and ivIcon
            // pass, id is left at R.id.tvCount, and the message names it.
            id = R.id.item_iv_add;
            ImageView itemIvAdd = ViewBindings.findChildViewById(rootView, id);
            if (itemIvAdd != null) {
                // The ID is R.id.ivIcon, not R.id.iv_icon. The layout's view must keep this exact
                // ID or this lookup returns null and bind throws.
                id = R.id.ivIcon;
                ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivIcon != null) {
                    id = R.id.tvCount;
                    TextView tvCount = ViewBindings.findChildViewById(rootView, id);
                    if (tvCount != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // Reached only with all four views found. A root that is not a
                            // LinearLayout fails the cast with ClassCastException.
                            return new ItemPasswordBinding((LinearLayout) rootView, itemIvAdd, ivIcon, tvCount, tvTitle);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // getResourceName expands the first missing numeric ID into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
