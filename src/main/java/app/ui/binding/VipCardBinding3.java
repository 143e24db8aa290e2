/*
 * Binds a VipCardLayout that holds an avatar, a badge, a title, an action button and a message
 * text. bind checks five child ids in order and throws, naming the first missing one. It then
 * passes the root both as the root and as the card view. The binding exposes the root and four
 * views as final non-null fields.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.view.background.VipCardLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateButton;

public final class VipCardBinding3 implements ViewBinding {
    @NonNull
    public final VipCardLayout rootView;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SkyStateButton actionButton;

    @NonNull
    public final TextView subtitleText;

    /**
     * Stores the root and the four views with public fields; badgeImage and cardView reach the
     * constructor only after bind has found them.
     */
    private VipCardBinding3(@NonNull VipCardLayout rootView,
            @NonNull SimpleDraweeView avatarImage, @NonNull ImageView badgeImage,
            @NonNull TextView titleText, @NonNull SkyStateButton actionButton,
            @NonNull TextView subtitleText, @NonNull VipCardLayout cardView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public VipCardLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipCardBinding3 bind(@NonNull View rootView1) {
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.avatar_image;
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView1, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView1, id);
            if (badgeImage == null) {
                break missingId;
            }

            // titleText comes from the view with id expandable_text, which must be a TextView
            // here.
            id = R.id.expandable_text;
            TextView titleText = ViewBindings.findChildViewById(rootView1, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vip_action_button;
            SkyStateButton actionButton = ViewBindings.findChildViewById(rootView1, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView1, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The card view is the root itself. findChildViewById never matches the root, so the
            // card is obtained by casting instead of by lookup, and a non-VipCardLayout root
            // throws ClassCastException here.
            VipCardLayout cardView = (VipCardLayout) rootView1;

            // rootView1 is cast a second time for the root argument, so the root and cardView
            // arguments refer to the same object.
            return new VipCardBinding3((VipCardLayout) rootView1, avatarImage, badgeImage, titleText,
                    actionButton, subtitleText, cardView);
        }
        // A missing vip_action_button, for example, yields a message that ends in
        // id/vip_action_button.
        String missingId = rootView1.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
