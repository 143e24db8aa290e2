/*
 * Inflates the item_bookshelf layout itself and binds its ten child views in one step, instead of
 * taking a view that has already been inflated. inflate creates the row without attaching it to
 * the parent, then runs the same ordered lookups as the bind methods. It throws, naming the first
 * missing id, or returns a binding with nine views exposed. The root must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardFrameLayout;
import li.etc.unicorn.widget.UniExView;

public final class RelativeCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final SkyStateButton actionButton;

    @NonNull
    public final CardFrameLayout cardFrame;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final UniExView uniExView;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final View interactionTypeView;

    private RelativeCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
            @NonNull CardFrameLayout headerCard, @NonNull SimpleDraweeView avatarImage,
            @NonNull SkyStateButton actionButton, @NonNull CardFrameLayout cardFrame,
            @NonNull TextView bodyText, @NonNull TextView footerText,
            @NonNull UniExView uniExView, @NonNull AppCompatTextView captionText,
            @NonNull View interactionTypeView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.actionButton = actionButton;
        this.cardFrame = cardFrame;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.uniExView = uniExView;
        this.captionText = captionText;
        this.interactionTypeView = interactionTypeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing false means parent only supplies layout parameters for the new root; the view is
        // returned unattached, and the caller must add it to a container.
        View rootView = inflater.inflate(R.layout.item_bookshelf, parent, false);
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        // Every lookup below searches the freshly inflated tree, so a failure here means the
        // item_bookshelf layout itself lacks that id.
        missingId: {
            // titleText is read from the view with id expandable_text, so that id must be a
            // TextView in this layout.
            id = R.id.expandable_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The header card must exist for inflate to succeed, although no field keeps it.
            id = R.id.header_card;
            CardFrameLayout headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }

            id = R.id.image;
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.item_action_button;
            SkyStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.card_frame;
            CardFrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
            if (cardFrame == null) {
                break missingId;
            }

            id = R.id.body_text;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // UniExView is matched by its exact type; another view class with this id throws
            // ClassCastException.
            id = R.id.uni_ex_view;
            UniExView uniExView = ViewBindings.findChildViewById(rootView, id);
            if (uniExView == null) {
                break missingId;
            }

            id = R.id.caption_view;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // Typed as a plain View, so only the presence of interaction_type_view is checked, not
            // its class.
            id = R.id.interaction_type_view;
            View interactionTypeView = ViewBindings.findChildViewById(rootView, id);
            if (interactionTypeView == null) {
                break missingId;
            }

            // The root that item_bookshelf inflates must be a RelativeLayout, or this cast throws
            // after all lookups have passed.
            return new RelativeCardBinding((RelativeLayout) rootView, titleText, headerCard,
                    avatarImage, actionButton, cardFrame, bodyText, footerText, uniExView,
                    captionText, interactionTypeView);
        }
        // A missing caption_view, for example, yields a message that ends in id/caption_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
