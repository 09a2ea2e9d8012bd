package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.lemon.author.R;

import isb.iru_2;
import isb.zpw_2;

import znr.icp_2;
import znr.isb_2;

/**
 * Holds the child views of R.layout.item_account_edit, including a nested binding for the included
 * delete layout. bind constructs it only when every lookup succeeds, so no field is null.
 */
public final class ItemAccountEditBinding implements isb_2 {
    @zpw_2
    private final LinearLayout rootView;

    @zpw_2
    public final ImageView ivArrow;

    @zpw_2
    public final ImageView ivDelete;

    @zpw_2
    public final ImageView ivDrag;

    @zpw_2
    public final ImageView ivIcon;

    @zpw_2
    public final IncludeDeleteItemBinding layoutDelete;

    @zpw_2
    public final LinearLayout layoutRoot;

    @zpw_2
    public final SwipeLayout layoutSwipe;

    @zpw_2
    public final TextView tvAccount;

    @zpw_2
    public final TextView tvService;

    private ItemAccountEditBinding(@zpw_2 LinearLayout rootView, @zpw_2 ImageView ivArrow,
            @zpw_2 ImageView ivDelete, @zpw_2 ImageView ivDrag, @zpw_2 ImageView ivIcon,
            @zpw_2 IncludeDeleteItemBinding layoutDelete, @zpw_2 LinearLayout layoutRoot,
            @zpw_2 SwipeLayout layoutSwipe, @zpw_2 TextView tvAccount,
            @zpw_2 TextView tvService) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivDelete = ivDelete;
        this.ivDrag = ivDrag;
        this.ivIcon = ivIcon;
        this.layoutDelete = layoutDelete;
        this.layoutRoot = layoutRoot;
        this.layoutSwipe = layoutSwipe;
        this.tvAccount = tvAccount;
        this.tvService = tvService;
    }

    @Override
    @zpw_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @zpw_2
    public static ItemAccountEditBinding inflate(@zpw_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @zpw_2
    public static ItemAccountEditBinding inflate(@zpw_2 LayoutInflater inflater,
            @iru_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the inflated root rather than the parent;
        // attaching happens manually below.
        View root = inflater.inflate(R.layout.item_account_edit, parent, false);
        // Requires a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @zpw_2
    public static ItemAccountEditBinding bind(@zpw_2 View rootView) {
        // Records the last ID looked up so the error after a break names the missing view.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = icp_2.vdf(rootView, id);
            if (ivArrow != null) {
                id = R.id.iv_delete;
                ImageView ivDelete = icp_2.vdf(rootView, id);
                if (ivDelete != null) {
                    id = R.id.iv_drag;
                    ImageView ivDrag = icp_2.vdf(rootView, id);
                    if (ivDrag != null) {
                        id = R.id.iv_icon;
                        ImageView ivIcon = icp_2.vdf(rootView, id);
                        if (ivIcon != null) {
                            id = R.id.layout_delete;
                            // The included layout is found as a plain View and wrapped by its own
                            // binding. If IncludeDeleteItemBinding.bind throws, that exception
                            // leaves this method directly, and the lookups after it never run.
                            View layoutDeleteView = icp_2.vdf(rootView, id);
                            if (layoutDeleteView != null) {
                                IncludeDeleteItemBinding layoutDelete = IncludeDeleteItemBinding.bind(layoutDeleteView);
                                // id advances only after the nested bind returns, so a failure
                                // inside it is never reported as layout_root.
                                id = R.id.layout_root;
                                LinearLayout layoutRoot = icp_2.vdf(rootView, id);
                                if (layoutRoot != null) {
                                    id = R.id.layout_swipe;
                                    SwipeLayout layoutSwipe = icp_2.vdf(rootView, id);
                                    if (layoutSwipe != null) {
                                        id = R.id.tv_account;
                                        TextView tvAccount = icp_2.vdf(rootView, id);
                                        if (tvAccount != null) {
                                            id = R.id.tv_service;
                                            TextView tvService = icp_2.vdf(rootView, id);
                                            if (tvService != null) {
                                                // The root must be a LinearLayout, or this cast
                                                // throws ClassCastException.
                                                return new ItemAccountEditBinding((LinearLayout) rootView, ivArrow, ivDelete, ivDrag, ivIcon, layoutDelete, layoutRoot, layoutSwipe, tvAccount, tvService);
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
