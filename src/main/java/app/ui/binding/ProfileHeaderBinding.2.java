package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.dalroro.button.AppStyleButton;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for a header layout with a ConstraintLayout root. Only the root is exposed as a field.
 */
public final class ProfileHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    private ProfileHeaderBinding(final ConstraintLayout rootView, final TextView headerText, final SimpleDraweeView avatar, final AppStyleButton actionButton, final TextView subtitleText, final View divider, final TextView footerText) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
            public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull final View root) {
        final int id;
        final TextView headerText= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.header_text);
        if (headerText== null) {
            id= app.lanravel.fumos.R.id.header_text;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final SimpleDraweeView avatar= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.avatar);
        if (avatar== null) {
            id= app.lanravel.fumos.R.id.avatar;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The actionButton variable is looked up by header_button.
        final AppStyleButton actionButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.header_button);
        if (actionButton== null) {
            id= app.lanravel.fumos.R.id.header_button;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final TextView subtitleText= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.subtitle_text);
        if (subtitleText== null) {
            id= app.lanravel.fumos.R.id.subtitle_text;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Divider accepts any View subclass, so only its presence is checked.
        final View divider= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.divider);
        if (divider== null) {
            id= app.lanravel.fumos.R.id.divider;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // footerText is looked up by the id text.
        final TextView footerText= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.text);
        if (footerText== null) {
            id= app.lanravel.fumos.R.id.text;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // ClassCastException if root is not a ConstraintLayout.
        return new ProfileHeaderBinding((ConstraintLayout) root, headerText, avatar, actionButton, subtitleText, divider, footerText);
    }
}
