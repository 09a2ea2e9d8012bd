/*
 * Binds the item_account_edit layout, a LinearLayout row holding a SwipeLayout from the swipe
 * library and an included delete layout, to typed fields. Both inflate overloads lead into bind.
 * bind looks up nine views in order, wraps the included layout_delete subtree in its own
 * IncludeDeleteItemBinding, and passes everything to the private constructor. If a view cannot be
 * found, bind stops with a NullPointerException carrying the missing ID's resource name.
 */
package com.lemon.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.lemon.author.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAccountEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDrag;

    @NonNull
    public final ImageView ivIcon;

    /**
     * A nested binding rather than a View. The included layout's views are reached through this
     * object's fields.
     */
    @NonNull
    public final IncludeDeleteItemBinding layoutDelete;

    /**
     * Filled by the layout_root ID lookup, not taken from the view passed to bind as rootView is.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final SwipeLayout layoutSwipe;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvService;

    private ItemAccountEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
            @NonNull ImageView ivDelete, @NonNull ImageView ivDrag, @NonNull ImageView ivIcon,
            @NonNull IncludeDeleteItemBinding layoutDelete, @NonNull LinearLayout layoutRoot,
            @NonNull SwipeLayout layoutSwipe, @NonNull TextView tvAccount,
            @NonNull TextView tvService) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned root is this layout's LinearLayout.
        // Passing parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_account_edit, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs nine lookups in a fixed order and leaves the labeled block at the first miss, so the
     * constructor only ever receives non-null views.
     */
    @NonNull
    public static ItemAccountEditBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left unchanged by a break. For example, if layout_swipe
        // is absent, id still holds R.id.layout_swipe when the exception is built.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow != null) {
                id = R.id.iv_delete;
                ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
                if (ivDelete != null) {
                    id = R.id.iv_drag;
                    ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
                    if (ivDrag != null) {
                        id = R.id.iv_icon;
                        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                        if (ivIcon != null) {
                            id = R.id.layout_delete;
                            // Fetched as a plain View because it roots an included layout. It is
                            // then handed to IncludeDeleteItemBinding.bind, which builds the
                            // nested binding from that subtree.
                            View layoutDeleteView = ViewBindings.findChildViewById(rootView, id);
                            if (layoutDeleteView != null) {
                                IncludeDeleteItemBinding layoutDelete = IncludeDeleteItemBinding.bind(layoutDeleteView);
                                id = R.id.layout_root;
                                LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
                                if (layoutRoot != null) {
                                    id = R.id.layout_swipe;
                                    SwipeLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutSwipe != null) {
                                        id = R.id.tv_account;
                                        TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
                                        if (tvAccount != null) {
                                            id = R.id.tv_service;
                                            TextView tvService = ViewBindings.findChildViewById(rootView, id);
                                            if (tvService != null) {
                                                // The LinearLayout cast runs only after every lookup
                                                // succeeds, so a wrong root type fails with
                                                // ClassCastException rather than the missing-view
                                                // message.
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
        // getResourceName expands the numeric ID of the first missing view into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
