/*
 * Gives typed access to the views of the item_dialog_selector layout: a LinearLayout container, an
 * ImageView icon and a TextView label, all under a LinearLayout root. Inflating through either
 * overload, or calling bind directly, ends in the same ordered lookup of item_layout, iv_icon and
 * tv_item. The first view not found stops bind, and its ID is resolved to a resource name for the
 * NullPointerException message.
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

public final class ItemDialogSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled by the item_layout ID lookup, independently of the root view passed to bind.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvItem;

    private ItemDialogSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemLayout, @NonNull ImageView ivIcon, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivIcon = ivIcon;
        this.tvItem = tvItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is neither attached nor given layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so bind gets this layout's root. The parent only
        // supplies layout params unless attachToParent adds the row below, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_dialog_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup. If only tv_item is missing, the first two checks
            // pass and the message names tv_item.
            id = R.id.item_layout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout != null) {
                id = R.id.iv_icon;
                ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivIcon != null) {
                    id = R.id.tv_item;
                    TextView tvItem = ViewBindings.findChildViewById(rootView, id);
                    if (tvItem != null) {
                        // The LinearLayout cast comes after all three lookups succeed.
                        return new ItemDialogSelectorBinding((LinearLayout) rootView, itemLayout, ivIcon, tvItem);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
