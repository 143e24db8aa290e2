/*
 * Holds direct references to the views of an action bar row: an icon, like, share, more and reply
 * buttons, and a count text. bind is the only way to build it. It resolves each child id in a
 * fixed order and stops at the first one it cannot find. That id is turned into a readable
 * resource name for the exception. The constructor is private, so every instance carries non-null
 * views and a root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

import li.etc.skywidget.button.SkyStateButton;

public final class ActionBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, because bind fills both from the one root view.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final SkyStateButton likeButton;

    @NonNull
    public final TextView countView;

    @NonNull
    public final SkyStateButton shareButton;

    @NonNull
    public final AppStyleButton moreButton;

    @NonNull
    public final SkyStateButton replyButton;

    /**
     * Private so that instances come only from bind, after it has checked every view for null.
     */
    private ActionBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull AppCompatImageView iconView, @NonNull SkyStateButton likeButton,
            @NonNull TextView countView, @NonNull SkyStateButton shareButton,
            @NonNull AppStyleButton moreButton, @NonNull SkyStateButton replyButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.likeButton = likeButton;
        this.countView = countView;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.replyButton = replyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. When a lookup returns null, the labeled block is left with
        // id still naming that view, and the code after the block reports it.
        int id;
        missingId: {
            id = R.id.icon_view;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                // No lookup happens here. The root itself is reused as the content layout, so a
                // root that is not a LinearLayout fails with ClassCastException rather than the
                // missing-id error.
                LinearLayout contentLayout = (LinearLayout) rootView;
                id = R.id.like_button;
                SkyStateButton likeButton = ViewBindings.findChildViewById(rootView, id);
                if (likeButton != null) {
                    id = R.id.count_view;
                    TextView countView = ViewBindings.findChildViewById(rootView, id);
                    if (countView != null) {
                        id = R.id.share_button;
                        SkyStateButton shareButton = ViewBindings.findChildViewById(rootView, id);
                        if (shareButton != null) {
                            id = R.id.more_button;
                            AppStyleButton moreButton = ViewBindings.findChildViewById(rootView, id);
                            if (moreButton != null) {
                                id = R.id.reply_button;
                                SkyStateButton replyButton = ViewBindings.findChildViewById(rootView, id);
                                if (replyButton != null) {
                                    // The root appears twice, as rootView and as contentLayout;
                                    // the other arguments follow the constructor's parameter
                                    // order.
                                    return new ActionBarBinding((LinearLayout) rootView, contentLayout, iconView, likeButton, countView, shareButton, moreButton, replyButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if like_button is absent, id still equals R.id.like_button, getResourceName
        // yields a name ending in id/like_button, and the message quotes it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
