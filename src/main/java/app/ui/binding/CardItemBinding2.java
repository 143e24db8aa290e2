/*
 * Inflates the card_item2 layout and exposes its avatar image, action and follow buttons, and name
 * and time text views as final fields. inflate looks up the five children in order and returns a
 * binding only when all are present. Otherwise the id of the first missing view is turned into its
 * resource name and thrown inside a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;

public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final SkyStateButton actionButton;

    @NonNull
    public final SkyStateButton followButton;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView timeView;

    /**
     * Private, so instances come only from inflate, which guarantees non-null arguments. The two
     * SkyStateButton parameters share a type, as do the two TextView parameters, so swapping them
     * at the call site would still compile.
     */
    private CardItemBinding2(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView avatarView,
            @NonNull SkyStateButton actionButton,
            @NonNull SkyStateButton followButton,
            @NonNull TextView nameView,
            @NonNull TextView timeView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.actionButton = actionButton;
        this.followButton = followButton;
        this.nameView = nameView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the caller is responsible for adding the returned root to a
        // parent; parent only supplies layout params.
        View rootView = inflater.inflate(R.layout.card_item2, parent, false);
        int id;
        // Nested checks mean each lookup runs only if the earlier ones succeeded. On falling out
        // of the block, id holds the id whose lookup returned null.
        missingId: {
            id = R.id.avatar_view;
            SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView != null) {
                id = R.id.action_button;
                SkyStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = R.id.name_view;
                    TextView nameView = ViewBindings.findChildViewById(rootView, id);
                    if (nameView != null) {
                        id = R.id.follow_button;
                        SkyStateButton followButton = ViewBindings.findChildViewById(rootView, id);
                        if (followButton != null) {
                            id = R.id.time_view;
                            TextView timeView = ViewBindings.findChildViewById(rootView, id);
                            if (timeView != null) {
                                // The root must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                return new CardItemBinding2((RelativeLayout) rootView, avatarView, actionButton, followButton, nameView, timeView);
                            }
                        }
                    }
                }
            }
        }
        // For example, with name_view absent, avatar_view and action_button succeed, id stays
        // R.id.name_view, and the thrown message ends with id/name_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
