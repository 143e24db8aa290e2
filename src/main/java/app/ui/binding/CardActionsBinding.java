/*
 * Inflates the card_actions layout and gathers its three buttons and its image into final fields,
 * failing fast if any of them is absent. inflate looks up each child by id in a fixed order and
 * throws on the first one missing, so it never returns a partly filled binding. The root must be a
 * CardLinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardLinearLayout;

public final class CardActionsBinding implements ViewBinding {
    public final CardLinearLayout rootView;

    public final SkyStateButton firstButton;

    public final SkyStateButton secondButton;

    public final SkyStateButton thirdButton;

    public final AppCompatImageView image;

    private CardActionsBinding(final CardLinearLayout rootView, final SkyStateButton firstButton, final SkyStateButton secondButton, final SkyStateButton thirdButton, final AppCompatImageView image) {
        this.rootView = rootView;
        this.firstButton= firstButton;
        this.secondButton= secondButton;
        this.thirdButton= thirdButton;
        this.image= image;
    }

    @NonNull
    @Override
            public CardLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardActionsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        // Passing false builds the views with the parent's layout params but leaves them
        // unattached, so the caller must add getRoot() to a container itself. The parent may be
        // null.
        final View root = inflater.inflate(app.lanravel.fumos.R.layout.card_actions, parent, false);

        // Declared without a value because each failing branch assigns it once and then throws,
        // which keeps within Java's rule for final locals.
        final int id;
        final SkyStateButton firstButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.first_button);
        if (firstButton== null) {
            id= app.lanravel.fumos.R.id.first_button;
            // getResourceName yields the full package:type/entry form, so the message names the
            // exact id that is missing.
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final SkyStateButton secondButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.second_button);
        if (secondButton== null) {
            id= app.lanravel.fumos.R.id.second_button;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The third button is looked up under the id text, not under a button-style id, so the
        // layout must give that SkyStateButton the id text.
        final SkyStateButton thirdButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.text);
        if (thirdButton== null) {
            id= app.lanravel.fumos.R.id.text;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final AppCompatImageView image= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.image);
        if (image== null) {
            id= app.lanravel.fumos.R.id.image;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Reached only when all four lookups succeeded. A root of another type throws
        // ClassCastException here.
        return new CardActionsBinding((CardLinearLayout) root, firstButton, secondButton, thirdButton, image);
    }
}
