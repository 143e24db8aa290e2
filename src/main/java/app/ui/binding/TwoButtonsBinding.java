/*
 * Binds an existing LinearLayout holding a content TextView and two AppStyleButton children,
 * exposing the two buttons as firstButton and secondButton. bind requires content_text,
 * primary_button and secondary_button in that order, and throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.dalroro.button.AppStyleButton;

public final class TwoButtonsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppStyleButton firstButton;

    public final AppStyleButton secondButton;

    private TwoButtonsBinding(final LinearLayout rootView, final TextView text, final AppStyleButton firstButton, final AppStyleButton secondButton) {
        this.rootView = rootView;
        this.firstButton= firstButton;
        this.secondButton= secondButton;
    }

    @NonNull
    @Override
            public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TwoButtonsBinding bind(@NonNull final View root) {
        final int id;
        // The content text is checked first, so a layout lacking it fails before any button is
        // looked up.
        final TextView text= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.content_text);
        if (text== null) {
            id= app.lanravel.fumos.R.id.content_text;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // firstButton maps to primary_button and secondButton to secondary_button, so the field
        // names do not repeat the ids.
        final AppStyleButton firstButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.primary_button);
        if (firstButton== null) {
            id= app.lanravel.fumos.R.id.primary_button;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final AppStyleButton secondButton= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.secondary_button);
        if (secondButton== null) {
            id= app.lanravel.fumos.R.id.secondary_button;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Both buttons share a type, so the argument order decides which id ends up in which
        // field. Swapping them would compile and silently exchange the buttons.
        return new TwoButtonsBinding((LinearLayout) root, text, firstButton, secondButton);
    }
}
