/*
 * Inflates the detail card layout and exposes its avatar, follow button, name, title and
 * description text, an inner card layout and a UniExView content view. inflate resolves eight
 * child ids in sequence, including two CardFrameLayout lookups, and hands all of them to the
 * private constructor. If any lookup returns null, the method instead throws a
 * NullPointerException naming that id. The constructor receives both card layouts but stores only
 * the one from inner_card_layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardFrameLayout;
import li.etc.unicorn.widget.UniExView;

public final class DetailCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the view with id drawee_view.
     */
    @NonNull
    public final SimpleDraweeView avatarView;

    /**
     * Holds the view found under inner_card_layout, not the one under card_layout.
     */
    @NonNull
    public final CardFrameLayout cardLayout;

    @NonNull
    public final UniExView contentView;

    @NonNull
    public final TextView descView;

    /**
     * Filled from the view with id detail_follow_button.
     */
    @NonNull
    public final SkyStateButton followButton;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView titleView;

    /**
     * Receives the card_layout view as cardLayout and the inner_card_layout view as cardLayout2;
     * only cardLayout2 is stored, in the cardLayout field.
     */
    private DetailCardBinding(@NonNull LinearLayout rootView,
            @NonNull CardFrameLayout cardLayout,
            @NonNull SimpleDraweeView avatarView,
            @NonNull SkyStateButton followButton,
            @NonNull TextView nameView,
            @NonNull CardFrameLayout cardLayout2,
            @NonNull TextView titleView,
            @NonNull TextView descView,
            @NonNull UniExView contentView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.cardLayout = cardLayout2;
        this.contentView = contentView;
        this.descView = descView;
        this.followButton = followButton;
        this.nameView = nameView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.detail_card, parent, false);
        int id;
        missingId: {
            // card_layout is checked first, so a layout without it fails here before any other
            // view is looked up, even though its view is not kept.
            id = R.id.card_layout;
            CardFrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout != null) {
                id = R.id.drawee_view;
                SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
                if (avatarView != null) {
                    id = R.id.detail_follow_button;
                    SkyStateButton followButton = ViewBindings.findChildViewById(rootView, id);
                    if (followButton != null) {
                        id = R.id.name_view;
                        TextView nameView = ViewBindings.findChildViewById(rootView, id);
                        if (nameView != null) {
                            id = R.id.inner_card_layout;
                            // Both card layouts share the CardFrameLayout type; keeping them as
                            // separate locals is what lets the constructor tell them apart by
                            // position.
                            CardFrameLayout cardLayout2 = ViewBindings.findChildViewById(rootView, id);
                            if (cardLayout2 != null) {
                                id = R.id.title_view;
                                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    id = R.id.desc_view;
                                    TextView descView = ViewBindings.findChildViewById(rootView, id);
                                    if (descView != null) {
                                        id = R.id.content_view;
                                        UniExView contentView = ViewBindings.findChildViewById(rootView, id);
                                        if (contentView != null) {
                                            // Arguments follow the constructor's positional order,
                                            // which differs from the field order. The root cast
                                            // requires a LinearLayout root.
                                            return new DetailCardBinding((LinearLayout) rootView, cardLayout, avatarView, followButton, nameView, cardLayout2, titleView, descView, contentView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if title_view is missing after the first five lookups succeed, id is
        // R.id.title_view and the message ends with id/title_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
