/*
 * Inflates the avatar card layout and keeps typed references to its avatar image, three action
 * buttons and three text views. inflate builds the view tree detached from parent, then finds each
 * required child in a fixed order inside a labeled block. The first null lookup ends the block and
 * is reported by resource name in a NullPointerException. Only a complete set of views reaches the
 * private constructor, so every field is non-null afterwards.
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

public final class AvatarCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView avatarView;

    /**
     * Filled from the view with id action_button, not from an id matching the field name.
     */
    @NonNull
    public final SkyStateButton cancelButton;

    @NonNull
    public final SkyStateButton confirmButton;

    @NonNull
    public final SkyStateButton followButton;

    /**
     * Filled from the view with id message_view.
     */
    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView timeView;

    /**
     * Parameter order differs from the lookup order in inflate, and the call site passes arguments
     * by position. The three buttons share a type, as do the three text views, so reordering
     * either side would compile and silently swap views.
     */
    private AvatarCardBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView avatarView,
            @NonNull SkyStateButton cancelButton,
            @NonNull SkyStateButton confirmButton,
            @NonNull SkyStateButton followButton,
            @NonNull TextView descView,
            @NonNull TextView nameView,
            @NonNull TextView timeView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.followButton = followButton;
        this.descView = descView;
        this.nameView = nameView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflater use parent for the root's
        // layout params without adding the view to it. When parent is null, the root's layout_
        // attributes are not applied.
        View rootView = inflater.inflate(R.layout.avatar_card, parent, false);
        int id;
        missingId: {
            id = R.id.avatar_view;
            SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView != null) {
                id = R.id.action_button;
                SkyStateButton cancelButton = ViewBindings.findChildViewById(rootView, id);
                if (cancelButton != null) {
                    id = R.id.message_view;
                    TextView descView = ViewBindings.findChildViewById(rootView, id);
                    if (descView != null) {
                        id = R.id.name_view;
                        TextView nameView = ViewBindings.findChildViewById(rootView, id);
                        if (nameView != null) {
                            id = R.id.confirm_button;
                            SkyStateButton confirmButton = ViewBindings.findChildViewById(rootView, id);
                            if (confirmButton != null) {
                                id = R.id.follow_button;
                                SkyStateButton followButton = ViewBindings.findChildViewById(rootView, id);
                                if (followButton != null) {
                                    id = R.id.time_view;
                                    TextView timeView = ViewBindings.findChildViewById(rootView, id);
                                    if (timeView != null) {
                                        // The cast assumes the layout's root is a RelativeLayout;
                                        // any other root type throws ClassCastException here.
                                        return new AvatarCardBinding((RelativeLayout) rootView, avatarView, cancelButton, confirmButton, followButton, descView, nameView, timeView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id names that lookup. For example, when
        // the follow button is absent, id is R.id.follow_button and the message names
        // follow_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
