/*
 * Inflates a dialog row layout and binds its avatar, two theme buttons and a message text in one
 * call. inflate leaves the new row unattached to the parent. It checks four ids in order and
 * throws on the first one missing. Otherwise it returns a binding that keeps all four views plus
 * the RelativeLayout root.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateThemeButton;

public final class ThemeButtonLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final SkyStateThemeButton themeButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final SkyStateThemeButton secondaryButton;

    private ThemeButtonLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView avatarImage, @NonNull SkyStateThemeButton themeButton,
            @NonNull TextView messageText, @NonNull SkyStateThemeButton secondaryButton) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.themeButton = themeButton;
        this.messageText = messageText;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Because false is passed, parent only shapes the layout parameters, and the returned view
        // still has to be added by the caller.
        View rootView = inflater.inflate(R.layout.item_story_reader_dialog_text_right, parent, false);
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        // Lookups stop at the first null, and id holds that view's id for the error message.
        missingId: {
            id = R.id.avatar_image;
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.theme_button;
            SkyStateThemeButton themeButton = ViewBindings.findChildViewById(rootView, id);
            if (themeButton == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The id secondary_text is read as a SkyStateThemeButton, so it must be that class in
            // this layout or the assignment throws ClassCastException.
            id = R.id.secondary_text;
            SkyStateThemeButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // All four views are stored; the inflated root must be a RelativeLayout.
            return new ThemeButtonLayoutBinding((RelativeLayout) rootView, avatarImage, themeButton,
                    messageText, secondaryButton);
        }
        // A layout without message_text, for example, yields a message that ends in
        // id/message_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
