/*
 * Inflates a RelativeLayout item and binds its drawee avatar, a theme button, a message text view
 * and a second theme button into non-null fields. inflate builds the view from its layout resource
 * without attaching it, then checks four IDs in order. The binding is created only when all four
 * exist. The first missing ID is named in a NullPointerException.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateThemeButton;

public final class ThemeRelativeTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final SkyStateThemeButton themeButton;

    @NonNull
    public final TextView text;

    @NonNull
    public final SkyStateThemeButton secondaryButton;

    private ThemeRelativeTextBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView avatar, @NonNull SkyStateThemeButton themeButton,
            @NonNull TextView text, @NonNull SkyStateThemeButton secondaryButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.themeButton = themeButton;
        this.text = text;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeRelativeTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the root layout parameters suited to parent
        // while leaving it detached, so adding it to parent is up to the caller.
        View root = inflater.inflate(R.layout.item_story_reader_dialog_text_left, parent, false);
        int id;
        // id is set before each lookup, so a failed check reports exactly the ID that was absent.
        // Example: with avatar_image and theme_button present but message_text missing, the
        // message names message_text.
        missingId: {
            id = R.id.avatar_image;
            SimpleDraweeView avatar = ViewBindings.findChildViewById(root, id);
            if (avatar != null) {
                id = R.id.theme_button;
                SkyStateThemeButton themeButton = ViewBindings.findChildViewById(root, id);
                if (themeButton != null) {
                    id = R.id.message_text;
                    TextView text = ViewBindings.findChildViewById(root, id);
                    if (text != null) {
                        id = R.id.secondary_text;
                        // secondary_text must resolve to a SkyStateThemeButton. A view not of that
                        // type fails the implicit cast with ClassCastException instead of
                        // returning null.
                        SkyStateThemeButton secondaryButton = ViewBindings.findChildViewById(root, id);
                        if (secondaryButton != null) {
                            return new ThemeRelativeTextBinding((RelativeLayout) root, avatar, themeButton, text, secondaryButton);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingResourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
