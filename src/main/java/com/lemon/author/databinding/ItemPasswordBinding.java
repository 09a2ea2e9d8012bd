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
 * Holds the views of R.layout.item_password. bind constructs it only when all four lookups return
 * non-null.
 */
public final class ItemPasswordBinding implements isb_2 {
    @zpw_2
    private final LinearLayout rootView;

    @zpw_2
    public final ImageView itemIvAdd;

    @zpw_2
    public final ImageView ivIcon;

    @zpw_2
    public final TextView tvCount;

    @zpw_2
    public final TextView tvTitle;

    private ItemPasswordBinding(@zpw_2 LinearLayout rootView, @zpw_2 ImageView itemIvAdd,
            @zpw_2 ImageView ivIcon, @zpw_2 TextView tvCount, @zpw_2 TextView tvTitle) {
        this.rootView = rootView;
        this.itemIvAdd = itemIvAdd;
        this.ivIcon = ivIcon;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @zpw_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @zpw_2
    public static ItemPasswordBinding inflate(@zpw_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @zpw_2
    public static ItemPasswordBinding inflate(@zpw_2 LayoutInflater inflater,
            @iru_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the inflated root. attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @zpw_2
    public static ItemPasswordBinding bind(@zpw_2 View rootView) {
        int id;
        // Each null lookup breaks to the throw, with id naming the view that was missing; the
        // order of checks decides which ID is reported.
        missingId: {
            id = R.id.item_iv_add;
            ImageView itemIvAdd = icp_2.vdf(rootView, id);
            if (itemIvAdd != null) {
                // These camelCase IDs are distinct resource names from the snake_case ones used
                // elsewhere, such as iv_icon. The layout must declare them exactly as written.
                id = R.id.ivIcon;
                ImageView ivIcon = icp_2.vdf(rootView, id);
                if (ivIcon != null) {
                    id = R.id.tvCount;
                    TextView tvCount = icp_2.vdf(rootView, id);
                    if (tvCount != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = icp_2.vdf(rootView, id);
                        if (tvTitle != null) {
                            // A root that is not a LinearLayout throws ClassCastException here.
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
