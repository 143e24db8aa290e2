/*
 * Inflates the item_search_history layout and binds its icon image and state button. inflate is
 * the only entry point, and it throws with the name of the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;

public final class ItemCardBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SkyStateButton actionButton;

    @NonNull
    public final AppCompatImageView iconImage;

    private ItemCardBinding2(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iconImage,
            @NonNull SkyStateButton actionButton) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates and binds in one step, so the caller never holds a root without its child
     * references.
     */
    @NonNull
    public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters; the new view is not
        // added to it. The caller must attach it, as a RecyclerView adapter does with the views it
        // creates.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        // No labelled block is used here; id is simply reassigned before each lookup, so it always
        // names the last one attempted.
        int id = R.id.icon_image;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
        if (iconImage != null) {
            id = R.id.label_text;
            SkyStateButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton != null) {
                return new ItemCardBinding2((FrameLayout) root, iconImage, actionButton);
            }
        }
        // Reached when either lookup returns null. For example, if the icon is found but
        // label_text is not, the message names label_text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
