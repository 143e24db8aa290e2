/*
 * Binds a FrameLayout-rooted layout with an icon and two buttons of different widget types into
 * non-null fields. bind checks icon_start, style_button and icon_sky_button in that order. It
 * constructs the binding only when all three exist. The first absent one is named in a
 * NullPointerException.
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

import li.etc.skywidget.button.SkyButton;

public final class IconFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppStyleButton styleButton;

    @NonNull
    public final SkyButton skyButton;

    private IconFrameBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView icon,
            @NonNull AppStyleButton styleButton, @NonNull SkyButton skyButton) {
        this.root = root;
        this.icon = icon;
        this.styleButton = styleButton;
        this.skyButton = skyButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconFrameBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so whichever check fails first leaves its ID here.
        // Example: with icon_start and style_button present but icon_sky_button absent, the
        // message names icon_sky_button.
        missingId: {
            id = R.id.icon_start;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.style_button;
                AppStyleButton styleButton = ViewBindings.findChildViewById(rootView, id);
                if (styleButton != null) {
                    id = R.id.icon_sky_button;
                    SkyButton skyButton = ViewBindings.findChildViewById(rootView, id);
                    if (skyButton != null) {
                        // The root must itself be a FrameLayout, or this cast throws
                        // ClassCastException.
                        return new IconFrameBinding((FrameLayout) rootView, icon, styleButton, skyButton);
                    }
                }
            }
            break missingId;
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
