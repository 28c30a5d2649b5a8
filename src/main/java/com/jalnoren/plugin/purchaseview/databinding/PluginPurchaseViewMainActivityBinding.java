/*
 * Binds the views of the plugin_purchase_view_main_activity layout to typed final fields so
 * callers reach them without repeated lookups. The inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the root to bind. bind looks up each required child by
 * id in a fixed order and builds the binding only when every lookup succeeds. The first missing
 * view stops the lookups and raises a NullPointerException naming that id. The root itself is cast
 * to AutoRelativeLayout and serves both as getRoot and as contentLayout.
 */
package com.jalnoren.plugin.purchaseview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.purchaseview.R;
import com.sinyee.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PluginPurchaseViewMainActivityBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind stores this same object in contentLayout too.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final AutoLinearLayout bottomLayout;

    @NonNull
    public final AutoRelativeLayout frameLayout;

    @NonNull
    public final ImageView keyPurchaseIcon;

    @NonNull
    public final ImageView keyVideoIcon;

    @NonNull
    public final AutoLinearLayout middleLayout;

    @NonNull
    public final AutoRoundRelativeLayout purchaseLayout;

    @NonNull
    public final ImageView purchaseIcon;

    @NonNull
    public final AutoRoundRelativeLayout rewardLayout;

    @NonNull
    public final AutoRoundRelativeLayout rewardBgLayout;

    /**
     * Not found by id: bind fills it with the root view itself, so it and getRoot refer to one
     * object.
     */
    @NonNull
    public final AutoRelativeLayout contentLayout;

    @NonNull
    public final AutoRelativeLayout topLayout;

    @NonNull
    public final AutoTextView freeTimeText;

    @NonNull
    public final AutoTextView priceText;

    @NonNull
    public final AutoTextView titleText;

    @NonNull
    public final ImageView videoIcon;

    /**
     * Only bind calls this. The parameter order differs from the field order, so arguments must
     * follow this signature, not the declarations above.
     */
    private PluginPurchaseViewMainActivityBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull ImageView closeButton, @NonNull ImageView keyPurchaseIcon,
            @NonNull ImageView keyVideoIcon, @NonNull ImageView purchaseIcon,
            @NonNull ImageView videoIcon, @NonNull AutoLinearLayout bottomLayout,
            @NonNull AutoRelativeLayout frameLayout, @NonNull AutoLinearLayout middleLayout,
            @NonNull AutoRoundRelativeLayout purchaseLayout,
            @NonNull AutoRoundRelativeLayout rewardLayout,
            @NonNull AutoRoundRelativeLayout rewardBgLayout,
            @NonNull AutoRelativeLayout contentLayout, @NonNull AutoRelativeLayout topLayout,
            @NonNull AutoTextView freeTimeText, @NonNull AutoTextView priceText,
            @NonNull AutoTextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.keyPurchaseIcon = keyPurchaseIcon;
        this.keyVideoIcon = keyVideoIcon;
        this.purchaseIcon = purchaseIcon;
        this.videoIcon = videoIcon;
        this.bottomLayout = bottomLayout;
        this.frameLayout = frameLayout;
        this.middleLayout = middleLayout;
        this.purchaseLayout = purchaseLayout;
        this.rewardLayout = rewardLayout;
        this.rewardBgLayout = rewardBgLayout;
        this.contentLayout = contentLayout;
        this.topLayout = topLayout;
        this.freeTimeText = freeTimeText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the result is not attached anywhere and the caller must add
     * getRoot to a view tree.
     */
    @NonNull
    public static PluginPurchaseViewMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PluginPurchaseViewMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root rather
        // than the parent, which bind needs; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.plugin_purchase_view_main_activity, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PluginPurchaseViewMainActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so that, after a break out of the block, the
        // error can name the missing view.
        int id;
        // Each failed lookup breaks out of this block; only a full set of views reaches the return
        // inside it.
        missingId: {
            id = R.id.ivClose;
            // Searches the root's descendants for the id; a null result means the layout has no
            // view with it.
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ivKeyPurchase;
            ImageView keyPurchaseIcon = ViewBindings.findChildViewById(rootView, id);
            if (keyPurchaseIcon == null) {
                break missingId;
            }

            id = R.id.ivKeyVideo;
            ImageView keyVideoIcon = ViewBindings.findChildViewById(rootView, id);
            if (keyVideoIcon == null) {
                break missingId;
            }

            id = R.id.ivPurchaseIcon;
            ImageView purchaseIcon = ViewBindings.findChildViewById(rootView, id);
            if (purchaseIcon == null) {
                break missingId;
            }

            id = R.id.ivVideoIcon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            AutoLinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.layoutFrame;
            AutoRelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.layoutMiddle;
            AutoLinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.layoutPurchase;
            AutoRoundRelativeLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (purchaseLayout == null) {
                break missingId;
            }

            id = R.id.layoutReward;
            AutoRoundRelativeLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardLayout == null) {
                break missingId;
            }

            id = R.id.layoutRewardBg;
            AutoRoundRelativeLayout rewardBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardBgLayout == null) {
                break missingId;
            }

            // Taken from the root by a cast, not a lookup, so a root of another type fails with
            // ClassCastException instead of the missing-id error.
            AutoRelativeLayout contentLayout = (AutoRelativeLayout) rootView;

            id = R.id.layoutTop;
            AutoRelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvFreeTime;
            AutoTextView freeTimeText = ViewBindings.findChildViewById(rootView, id);
            if (freeTimeText == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            AutoTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new PluginPurchaseViewMainActivityBinding((AutoRelativeLayout) rootView,
                    closeButton, keyPurchaseIcon, keyVideoIcon, purchaseIcon, videoIcon,
                    bottomLayout, frameLayout, middleLayout, purchaseLayout, rewardLayout,
                    rewardBgLayout, contentLayout, topLayout, freeTimeText, priceText, titleText);
        }
        // Reached only through a break. For example, if ivKeyVideo is absent, ivClose and
        // ivKeyPurchase are found, the third lookup returns null with id set to R.id.ivKeyVideo,
        // and getResourceName turns that id into the full package:type/entry name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
