/*
 * Inflates a RelativeLayout item containing a theme button and a drawee image, and binds those two
 * children to fields. inflate creates the view from its layout resource, then requires
 * theme_button and image in that order. It throws a NullPointerException naming the first one that
 * is missing.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateThemeButton;

public final class ThemeRelativeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SkyStateThemeButton themeButton;

    @NonNull
    public final SimpleDraweeView avatar;

    private ThemeRelativeBinding(@NonNull RelativeLayout rootView,
            @NonNull SkyStateThemeButton themeButton,
            @NonNull SimpleDraweeView avatar) {
        this.rootView = rootView;
        this.themeButton = themeButton;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeRelativeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters, and the returned root
        // is left detached for the caller to add.
        View root = inflater.inflate(R.layout.item_story_reader_dialog_long_text_image, parent, false);
        int id;
        missingId: {
            id = R.id.theme_button;
            SkyStateThemeButton themeButton = ViewBindings.findChildViewById(root, id);
            if (themeButton != null) {
                id = R.id.image;
                // The image ID must resolve to a SimpleDraweeView. Another view type under it
                // fails the implicit cast with ClassCastException.
                SimpleDraweeView avatar = ViewBindings.findChildViewById(root, id);
                if (avatar != null) {
                    return new ThemeRelativeBinding((RelativeLayout) root, themeButton, avatar);
                }
            }
            break missingId;
        }
        String missingResourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
