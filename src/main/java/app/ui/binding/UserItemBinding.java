/*
 * Inflates the item_user layout and binds its avatar, follow button, name text and status view.
 * inflate looks up the four IDs in order and returns a binding only if all are present. Otherwise
 * it throws a NullPointerException naming the first absent ID. The root must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.unicorn.widget.UniExView;

public final class UserItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final SkyStateButton followButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final UniExView statusView;

    private UserItemBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView avatarImage,
            @NonNull SkyStateButton followButton, @NonNull TextView nameText,
            @NonNull UniExView statusView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.followButton = followButton;
        this.nameText = nameText;
        this.statusView = statusView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates and binds in one call, so a row and its child references are always created
     * together.
     */
    @NonNull
    public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false: parent only provides layout parameters and the row is not added
        // to it. The caller attaches it, for example through a RecyclerView.
        View root = inflater.inflate(R.layout.item_user, parent, false);
        // The avatar is looked up under the image_view ID and the name under label_text. Renaming
        // either ID in the layout must be matched here.
        int id = R.id.image_view;
        SimpleDraweeView avatarImage = ViewBindings.findChildViewById(root, id);
        if (avatarImage != null) {
            id = R.id.follow_button;
            SkyStateButton followButton = ViewBindings.findChildViewById(root, id);
            if (followButton != null) {
                id = R.id.label_text;
                TextView nameText = ViewBindings.findChildViewById(root, id);
                if (nameText != null) {
                    id = R.id.status_view;
                    // Assigned to UniExView, so a view with this ID but a different class throws
                    // ClassCastException here rather than producing the missing-view message.
                    UniExView statusView = ViewBindings.findChildViewById(root, id);
                    if (statusView != null) {
                        return new UserItemBinding((RelativeLayout) root, avatarImage, followButton, nameText,
                                statusView);
                    }
                }
            }
        }
        // Example: if the avatar and follow button are found but label_text is not, id is
        // R.id.label_text, and its resource name is appended to the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
