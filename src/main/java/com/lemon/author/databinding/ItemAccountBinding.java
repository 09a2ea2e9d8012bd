package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lemon.author.R;
import com.lemon.author.layout.DigitCodeLayout;

import isb.iru_2;
import isb.zpw_2;

import znr.icp_2;
import znr.isb_2;

/**
 * Holds the child views of R.layout.item_account. bind builds an instance only after every lookup
 * returns non-null, so no field is ever null. The root CardView is exposed both through getRoot()
 * and as layoutRoot.
 */
public final class ItemAccountBinding implements isb_2 {
    @zpw_2
    private final CardView rootView;

    @zpw_2
    public final TextView itemTvExpireTime;

    @zpw_2
    public final ImageView ivIcon;

    @zpw_2
    public final DigitCodeLayout layoutDigits;

    @zpw_2
    public final LinearLayout layoutExpireTime;

    @zpw_2
    public final ConstraintLayout layoutRight;

    @zpw_2
    public final CardView layoutRoot;

    @zpw_2
    public final ProgressBar progressBar;

    @zpw_2
    public final TextView tvAccount;

    @zpw_2
    public final TextView tvCopy;

    @zpw_2
    public final TextView tvService;

    private ItemAccountBinding(@zpw_2 CardView rootView, @zpw_2 TextView itemTvExpireTime,
            @zpw_2 ImageView ivIcon, @zpw_2 DigitCodeLayout layoutDigits,
            @zpw_2 LinearLayout layoutExpireTime, @zpw_2 ConstraintLayout layoutRight,
            @zpw_2 CardView layoutRoot, @zpw_2 ProgressBar progressBar,
            @zpw_2 TextView tvAccount, @zpw_2 TextView tvCopy, @zpw_2 TextView tvService) {
        this.rootView = rootView;
        this.itemTvExpireTime = itemTvExpireTime;
        this.ivIcon = ivIcon;
        this.layoutDigits = layoutDigits;
        this.layoutExpireTime = layoutExpireTime;
        this.layoutRight = layoutRight;
        this.layoutRoot = layoutRoot;
        this.progressBar = progressBar;
        this.tvAccount = tvAccount;
        this.tvCopy = tvCopy;
        this.tvService = tvService;
    }

    @Override
    @zpw_2
    public CardView getRoot() {
        return rootView;
    }

    @zpw_2
    public static ItemAccountBinding inflate(@zpw_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @zpw_2
    public static ItemAccountBinding inflate(@zpw_2 LayoutInflater inflater,
            @iru_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated layout root, which bind
        // needs. Passing true would return the parent instead. The parent is still passed so the
        // root gets layout params suited to it, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_account, parent, false);
        // A true attachToParent needs a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @zpw_2
    public static ItemAccountBinding bind(@zpw_2 View rootView) {
        // Holds the ID of the latest lookup, so after any break it names the first view that was
        // missing.
        int id;
        // Each null result breaks out of this block to the throw below; only a complete set of
        // views reaches the constructor. The lookup order decides which ID the error reports when
        // several views are absent.
        missingId: {
            id = R.id.item_tv_expire_time;
            TextView itemTvExpireTime = icp_2.vdf(rootView, id);
            if (itemTvExpireTime != null) {
                id = R.id.iv_icon;
                ImageView ivIcon = icp_2.vdf(rootView, id);
                if (ivIcon != null) {
                    id = R.id.layout_digits;
                    DigitCodeLayout layoutDigits = icp_2.vdf(rootView, id);
                    if (layoutDigits != null) {
                        id = R.id.layout_expire_time;
                        LinearLayout layoutExpireTime = icp_2.vdf(rootView, id);
                        if (layoutExpireTime != null) {
                            id = R.id.layout_right;
                            ConstraintLayout layoutRight = icp_2.vdf(rootView, id);
                            if (layoutRight != null) {
                                // layoutRoot is the root itself, cast rather than looked up. id is
                                // not advanced here, so this step never produces the missing-ID
                                // error. A root that is not a CardView throws ClassCastException
                                // instead.
                                CardView layoutRoot = (CardView) rootView;

                                id = R.id.progress_bar;
                                ProgressBar progressBar = icp_2.vdf(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.tv_account;
                                    TextView tvAccount = icp_2.vdf(rootView, id);
                                    if (tvAccount != null) {
                                        id = R.id.tv_copy;
                                        TextView tvCopy = icp_2.vdf(rootView, id);
                                        if (tvCopy != null) {
                                            id = R.id.tv_service;
                                            TextView tvService = icp_2.vdf(rootView, id);
                                            if (tvService != null) {
                                                return new ItemAccountBinding((CardView) rootView, itemTvExpireTime, ivIcon, layoutDigits, layoutExpireTime, layoutRight, layoutRoot, progressBar, tvAccount, tvCopy, tvService);
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Converts the numeric ID to its resource name, in "package:type/entry" form, so the
        // message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
