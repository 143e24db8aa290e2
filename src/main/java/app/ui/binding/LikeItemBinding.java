/*
 * Inflates the like_item layout and binds its eight child views to final fields on a
 * ConstraintLayout root: an action button, an image, a title, share, comment and more buttons, a
 * card layout and a like animation view. inflate builds the hierarchy unattached, then looks up
 * each child by id in the declared order. It throws a NullPointerException naming the first id not
 * found, so a returned binding has every field non-null. All fields are public and final, so a
 * holder can keep the binding and reach each view without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.view.like.LikeV5AnimatedView;
import app.lanravel.dalroro.button.AppStyleButton;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardLinearLayout;

public final class LikeItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppStyleButton actionButton;

    public final ImageView image;

    public final TextView title;

    public final SkyStateButton shareButton;

    public final CardLinearLayout cardLayout;

    public final LikeV5AnimatedView likeAnimation;

    public final SkyStateButton commentButton;

    public final SkyStateButton moreButton;

    /**
     * Only inflate calls this, and only after every child check has passed.
     */
    private LikeItemBinding(final ConstraintLayout rootView, final AppStyleButton actionButton, final ImageView image, final TextView title, final SkyStateButton shareButton, final CardLinearLayout cardLayout, final LikeV5AnimatedView likeAnimation, final SkyStateButton commentButton, final SkyStateButton moreButton) {
        this.rootView = rootView;
        this.actionButton= actionButton;
        this.image= image;
        this.title= title;
        this.shareButton= shareButton;
        this.cardLayout= cardLayout;
        this.likeAnimation= likeAnimation;
        this.commentButton= commentButton;
        this.moreButton= moreButton;
    }

    @NonNull
    @Override
            public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LikeItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        // The parent lends layout params to the root while false keeps it detached, so the caller
        // must add getRoot() to a container. With a null parent, the root's layout_ attributes are
        // not applied.
        final View root = inflater.inflate(app.lanravel.fumos.R.layout.like_item, parent, false);

        // Shared by all eight checks. Each assignment is followed by a throw, so the final local
        // is assigned at most once.
        final int id;
        final AppStyleButton actionButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.action_button);
        if (actionButton== null) {
            id= app.lanravel.fumos.R.id.action_button;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The field image is found under the id item_image, not under image.
        final ImageView image= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.item_image);
        if (image== null) {
            id= app.lanravel.fumos.R.id.item_image;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final TextView title= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.title);
        if (title== null) {
            id= app.lanravel.fumos.R.id.title;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final SkyStateButton shareButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.share_button);
        if (shareButton== null) {
            id= app.lanravel.fumos.R.id.share_button;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The card is a child of root and is looked up like the others. The root itself is the
        // ConstraintLayout, not this card.
        final CardLinearLayout cardLayout= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.card_layout);
        if (cardLayout== null) {
            id= app.lanravel.fumos.R.id.card_layout;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The result is typed as LikeV5AnimatedView, so a view of another type with this id would
        // fail the generic assignment with ClassCastException.
        final LikeV5AnimatedView likeAnimation= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.like_animation);
        if (likeAnimation== null) {
            id= app.lanravel.fumos.R.id.like_animation;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final SkyStateButton commentButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.comment_button);
        if (commentButton== null) {
            id= app.lanravel.fumos.R.id.comment_button;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final SkyStateButton moreButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.more_button);
        if (moreButton== null) {
            id= app.lanravel.fumos.R.id.more_button;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The argument order must match the private constructor's parameter list. Several
        // arguments share the SkyStateButton type, so a swap would still compile and put buttons
        // in the wrong fields.
        return new LikeItemBinding((ConstraintLayout) root, actionButton, image, title, shareButton, cardLayout, likeAnimation, commentButton, moreButton);
    }
}
