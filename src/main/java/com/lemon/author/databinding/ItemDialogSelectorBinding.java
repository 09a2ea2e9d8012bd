package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.author.R;

import isb.iru_2;
import isb.zpw_2;

import znr.icp_2;
import znr.isb_2;

/**
 * Holds the views of R.layout.item_dialog_selector. Every field is non-null because bind throws
 * before construction if any lookup returns null.
 */
public final class ItemDialogSelectorBinding implements isb_2 {
    @zpw_2
    private final LinearLayout rootView;

    @zpw_2
    public final LinearLayout itemLayout;

    @zpw_2
    public final ImageView ivIcon;

    @zpw_2
    public final TextView tvItem;

    private ItemDialogSelectorBinding(@zpw_2 LinearLayout rootView,
            @zpw_2 LinearLayout itemLayout, @zpw_2 ImageView ivIcon, @zpw_2 TextView tvItem) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivIcon = ivIcon;
        this.tvItem = tvItem;
    }

    @Override
    @zpw_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @zpw_2
    public static ItemDialogSelectorBinding inflate(@zpw_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @zpw_2
    public static ItemDialogSelectorBinding inflate(@zpw_2 LayoutInflater inflater,
            @iru_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, reaches bind. attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_dialog_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @zpw_2
    public static ItemDialogSelectorBinding bind(@zpw_2 View rootView) {
        int id;
        // Lookups run in the order item_layout, iv_icon, tv_item. The first null breaks out, and
        // id then holds that view's ID for the error message.
        missingId: {
            id = R.id.item_layout;
            LinearLayout itemLayout = icp_2.vdf(rootView, id);
            if (itemLayout != null) {
                id = R.id.iv_icon;
                ImageView ivIcon = icp_2.vdf(rootView, id);
                if (ivIcon != null) {
                    id = R.id.tv_item;
                    TextView tvItem = icp_2.vdf(rootView, id);
                    if (tvItem != null) {
                        // The root must be a LinearLayout; any other type throws
                        // ClassCastException here.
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
