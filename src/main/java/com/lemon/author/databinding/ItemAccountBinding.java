/*
 * Wraps the item_account layout, a CardView row, in a ViewBinding that holds typed references to
 * its ten public view fields. Callers either inflate the layout through one of the two inflate
 * overloads or hand an existing view to bind. Both paths end in bind, which looks each view up
 * once and passes them all to the private constructor. After construction the references are
 * final, so the binding never searches the tree again. If a required view is missing, bind throws
 * a NullPointerException naming that view's ID instead of returning a partial binding.
 */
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

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAccountBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView itemTvExpireTime;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final DigitCodeLayout layoutDigits;

    @NonNull
    public final LinearLayout layoutExpireTime;

    @NonNull
    public final ConstraintLayout layoutRight;

    @NonNull
    public final CardView layoutRoot;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvService;

    private ItemAccountBinding(@NonNull CardView rootView, @NonNull TextView itemTvExpireTime,
            @NonNull ImageView ivIcon, @NonNull DigitCodeLayout layoutDigits,
            @NonNull LinearLayout layoutExpireTime, @NonNull ConstraintLayout layoutRight,
            @NonNull CardView layoutRoot, @NonNull ProgressBar progressBar,
            @NonNull TextView tvAccount, @NonNull TextView tvCopy, @NonNull TextView tvService) {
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
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build layout
        // params for the root. Attaching by hand below means bind receives this layout's CardView,
        // not the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.item_account, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required views in a fixed order and leaves the labeled block at the first one not
     * found. Only a lookup that has every view reaches the constructor.
     */
    @NonNull
    public static ItemAccountBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so after a break it names the missing view. For
        // example, if tv_account is absent, the checks from item_tv_expire_time through
        // progress_bar pass, id becomes R.id.tv_account, the lookup returns null, and the message
        // names tv_account.
        int id;
        missingId: {
            id = R.id.item_tv_expire_time;
            TextView itemTvExpireTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTvExpireTime != null) {
                id = R.id.iv_icon;
                ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivIcon != null) {
                    id = R.id.layout_digits;
                    DigitCodeLayout layoutDigits = ViewBindings.findChildViewById(rootView, id);
                    if (layoutDigits != null) {
                        id = R.id.layout_expire_time;
                        LinearLayout layoutExpireTime = ViewBindings.findChildViewById(rootView, id);
                        if (layoutExpireTime != null) {
                            id = R.id.layout_right;
                            ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
                            if (layoutRight != null) {
                                // Taken by cast rather than lookup, so a root that is not a
                                // CardView fails here with ClassCastException before the remaining
                                // checks run.
                                CardView layoutRoot = (CardView) rootView;

                                id = R.id.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.tv_account;
                                    TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
                                    if (tvAccount != null) {
                                        id = R.id.tv_copy;
                                        TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
                                        if (tvCopy != null) {
                                            id = R.id.tv_service;
                                            TextView tvService = ViewBindings.findChildViewById(rootView, id);
                                            if (tvService != null) {
                                                // The same root goes in twice, once as the private
                                                // rootView and once as layoutRoot.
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
        // Reached only through one of the breaks above. getResourceName turns the numeric ID into
        // its package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
