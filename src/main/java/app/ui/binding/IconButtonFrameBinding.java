/*
 * Binds a FrameLayout-rooted layout holding an icon and a styled button. bind requires icon_start
 * and then style_button, and builds the binding only when both are found. Otherwise it throws a
 * NullPointerException naming the missing one.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.dalroro.button.AppStyleButton;

public final class IconButtonFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppStyleButton button;

    private IconButtonFrameBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView icon,
            @NonNull AppStyleButton button) {
        this.root = root;
        this.icon = icon;
        this.button = button;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconButtonFrameBinding bind(@NonNull View rootView) {
        int id;
        // If icon_start is missing, style_button is never looked up, and id still holds
        // R.id.icon_start for the message below.
        missingId: {
            id = R.id.icon_start;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.style_button;
                AppStyleButton button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    // The cast requires the root itself to be a FrameLayout, or it throws
                    // ClassCastException.
                    return new IconButtonFrameBinding((FrameLayout) rootView, icon, button);
                }
            }
            break missingId;
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
