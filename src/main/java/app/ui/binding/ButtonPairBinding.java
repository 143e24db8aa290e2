/*
 * Inflates the button_pair layout, whose top-level view must itself be a SkyStateButton, and
 * exposes that one view both as the root and as the button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import li.etc.skywidget.button.SkyStateButton;

public final class ButtonPairBinding implements ViewBinding {
    public final SkyStateButton rootView;

    public final SkyStateButton button;

    private ButtonPairBinding(final SkyStateButton rootView, final SkyStateButton button) {
        this.rootView = rootView;
        this.button= button;
    }

    @NonNull
    @Override
            public SkyStateButton getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        final View root = inflater.inflate(app.lanravel.fumos.R.layout.button_pair, parent, false);

        Objects.requireNonNull(root, "rootView");
        final SkyStateButton button= (SkyStateButton) root;
        // The same inflated view fills both fields, so a change made through button also shows
        // through getRoot(). A root of another type already failed the cast above with
        // ClassCastException.
        return new ButtonPairBinding(button, button);
    }
}
