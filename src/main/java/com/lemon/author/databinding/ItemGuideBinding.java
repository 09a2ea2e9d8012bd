package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lemon.author.R;

import isb.iru_2;
import isb.zpw_2;

import znr.icp_2;
import znr.isb_2;

/**
 * Holds the LottieAnimationView of R.layout.item_guide. bind throws if it is absent, so ivGuide is
 * never null.
 */
public final class ItemGuideBinding implements isb_2 {
    @zpw_2
    private final LinearLayout rootView;

    @zpw_2
    public final LottieAnimationView ivGuide;

    private ItemGuideBinding(@zpw_2 LinearLayout rootView,
            @zpw_2 LottieAnimationView ivGuide) {
        this.rootView = rootView;
        this.ivGuide = ivGuide;
    }

    @Override
    @zpw_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @zpw_2
    public static ItemGuideBinding inflate(@zpw_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @zpw_2
    public static ItemGuideBinding inflate(@zpw_2 LayoutInflater inflater,
            @iru_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind sees the inflated root rather than the parent. With
        // attachToParent true, a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @zpw_2
    public static ItemGuideBinding bind(@zpw_2 View rootView) {
        int id;
        missingId: {
            id = R.id.iv_guide;
            LottieAnimationView ivGuide = icp_2.vdf(rootView, id);
            if (ivGuide != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException.
                return new ItemGuideBinding((LinearLayout) rootView, ivGuide);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
