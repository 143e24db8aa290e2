/*
 * Binds a like control rooted in a ConstraintLayout. A title text, a button, a frame container and
 * an animated like view are looked up in that order and stored as final fields. bind either
 * returns a binding with all four set or throws, naming the first absent ID. getRoot and
 * getRootLayout return the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.like.LikeV5AnimatedView;

import li.etc.skywidget.button.SkyStateButton;

public final class LikeButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final LikeV5AnimatedView likeAnimatedView;

    @NonNull
    public final SkyStateButton likeButton;

    @NonNull
    public final TextView titleText;

    private LikeButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull SkyStateButton likeButton,
            @NonNull FrameLayout contentLayout,
            @NonNull LikeV5AnimatedView likeAnimatedView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.likeButton = likeButton;
        this.contentLayout = contentLayout;
        this.likeAnimatedView = likeAnimatedView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout. It is cast to one only after all four children are
     * found.
     */
    @NonNull
    public static LikeButtonBinding bind(@NonNull View rootView) {
        int id;
        // Nesting means the return is reached only after all four lookups succeed. Any null leaves
        // the block with id at the lookup that failed.
        missingId: {
            id = R.id.like_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.like_button;
                SkyStateButton likeButton = ViewBindings.findChildViewById(rootView, id);
                if (likeButton != null) {
                    id = R.id.like_layout;
                    FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.like_animated_view;
                        // Assigned to the app's own animated view type, so a view with this ID but
                        // another class throws ClassCastException here instead of giving null.
                        LikeV5AnimatedView likeAnimatedView = ViewBindings.findChildViewById(rootView, id);
                        if (likeAnimatedView != null) {
                            return new LikeButtonBinding((ConstraintLayout) rootView, titleText, likeButton,
                                    contentLayout, likeAnimatedView);
                        }
                    }
                }
            }
        }
        // Example: if the title and button exist but like_layout does not, id was last set to
        // R.id.like_layout, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
