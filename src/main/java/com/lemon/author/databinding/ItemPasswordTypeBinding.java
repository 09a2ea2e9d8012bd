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
 * Holds the views of R.layout.item_password_type. bind throws before construction if either lookup
 * returns null.
 */
public final class ItemPasswordTypeBinding implements isb_2 {
    @zpw_2
    private final LinearLayout rootView;

    @zpw_2
    public final ImageView ivIcon;

    @zpw_2
    public final TextView tvTitle;

    private ItemPasswordTypeBinding(@zpw_2 LinearLayout rootView, @zpw_2 ImageView ivIcon,
            @zpw_2 TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @zpw_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @zpw_2
    public static ItemPasswordTypeBinding inflate(@zpw_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @zpw_2
    public static ItemPasswordTypeBinding inflate(@zpw_2 LayoutInflater inflater,
            @iru_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind sees the inflated root, not the parent. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_password_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @zpw_2
    public static ItemPasswordTypeBinding bind(@zpw_2 View rootView) {
        int id;
        missingId: {
            // Uses the camelCase IDs ivIcon and tvTitle, not iv_icon or tv_title, so the layout
            // must declare these names. A null result breaks to the throw naming the ID held in
            // id.
            id = R.id.ivIcon;
            ImageView ivIcon = icp_2.vdf(rootView, id);
            if (ivIcon != null) {
                id = R.id.tvTitle;
                TextView tvTitle = icp_2.vdf(rootView, id);
                if (tvTitle != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new ItemPasswordTypeBinding((LinearLayout) rootView, ivIcon, tvTitle);
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
