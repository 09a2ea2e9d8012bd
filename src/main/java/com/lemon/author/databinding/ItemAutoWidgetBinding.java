package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lemon.author.R;

import isb.iru_2;
import isb.zpw_2;

import znr.icp_2;
import znr.isb_2;

/**
 * Holds the single ImageView of R.layout.item_auto_widget. bind throws rather than return a
 * binding without it.
 */
public final class ItemAutoWidgetBinding implements isb_2 {
    @zpw_2
    private final LinearLayout rootView;

    @zpw_2
    public final ImageView ivSw;

    private ItemAutoWidgetBinding(@zpw_2 LinearLayout rootView, @zpw_2 ImageView ivSw) {
        this.rootView = rootView;
        this.ivSw = ivSw;
    }

    @Override
    @zpw_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @zpw_2
    public static ItemAutoWidgetBinding inflate(@zpw_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @zpw_2
    public static ItemAutoWidgetBinding inflate(@zpw_2 LayoutInflater inflater,
            @iru_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the inflated root rather than the parent. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_auto_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @zpw_2
    public static ItemAutoWidgetBinding bind(@zpw_2 View rootView) {
        int id;
        missingId: {
            id = R.id.iv_sw;
            ImageView ivSw = icp_2.vdf(rootView, id);
            if (ivSw != null) {
                // A root that is not a LinearLayout throws ClassCastException at this cast.
                return new ItemAutoWidgetBinding((LinearLayout) rootView, ivSw);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
