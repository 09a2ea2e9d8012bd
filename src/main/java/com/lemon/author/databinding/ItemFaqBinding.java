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
 * Holds the views of R.layout.item_faq. bind guarantees all three fields are non-null or throws
 * before constructing.
 */
public final class ItemFaqBinding implements isb_2 {
    @zpw_2
    private final LinearLayout rootView;

    @zpw_2
    public final ImageView ivArrow;

    @zpw_2
    public final TextView tvDesc;

    @zpw_2
    public final TextView tvTitle;

    private ItemFaqBinding(@zpw_2 LinearLayout rootView, @zpw_2 ImageView ivArrow,
            @zpw_2 TextView tvDesc, @zpw_2 TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @zpw_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @zpw_2
    public static ItemFaqBinding inflate(@zpw_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @zpw_2
    public static ItemFaqBinding inflate(@zpw_2 LayoutInflater inflater,
            @iru_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the inflated root; the manual addView below needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @zpw_2
    public static ItemFaqBinding bind(@zpw_2 View rootView) {
        int id;
        // The checks go iv_arrow, tv_desc, tv_title. A null result jumps to the throw, reporting
        // the ID in id.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = icp_2.vdf(rootView, id);
            if (ivArrow != null) {
                id = R.id.tv_desc;
                TextView tvDesc = icp_2.vdf(rootView, id);
                if (tvDesc != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = icp_2.vdf(rootView, id);
                    if (tvTitle != null) {
                        // Cast fails with ClassCastException if the layout's root is not a
                        // LinearLayout.
                        return new ItemFaqBinding((LinearLayout) rootView, ivArrow, tvDesc, tvTitle);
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
