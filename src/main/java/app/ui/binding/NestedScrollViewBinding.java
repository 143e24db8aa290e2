/*
 * Binds a NestedScrollView that holds an avatar, a title, an action button, a text input, a state
 * image, a submit button and several supporting text views. bind checks ten ids in a fixed order
 * and aborts at the first one that is missing, naming it in the exception. Callers pass an already
 * inflated view. They get the root and six of the views as final non-null fields.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.dalroro.button.AppStyleButton;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.button.SkyStateImageView;

public final class NestedScrollViewBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppStyleButton actionButton;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final SkyStateImageView iconImage;

    @NonNull
    public final SkyStateButton submitButton;

    /**
     * Keeps the root and the six views that callers use through fields. The hint, spacer, label
     * and footer views only have to be present.
     */
    private NestedScrollViewBinding(@NonNull NestedScrollView rootView,
            @NonNull SimpleDraweeView avatarImage, @NonNull TextView titleText,
            @NonNull AppStyleButton actionButton, @NonNull TextView hintText,
            @NonNull EditText inputEdit, @NonNull SkyStateImageView iconImage,
            @NonNull SkyStateButton submitButton, @NonNull Space spacer,
            @NonNull TextView labelText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.inputEdit = inputEdit;
        this.iconImage = iconImage;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NestedScrollViewBinding bind(@NonNull View rootView1) {
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        // Ten lookups run in sequence; the first null ends the search, and any later ids are never
        // checked.
        missingId: {
            id = R.id.avatar_image;
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView1, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView1, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.action_button;
            AppStyleButton actionButton = ViewBindings.findChildViewById(rootView1, id);
            if (actionButton == null) {
                break missingId;
            }

            // hint_text is required for bind to succeed, even though it has no public field.
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView1, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText inputEdit = ViewBindings.findChildViewById(rootView1, id);
            if (inputEdit == null) {
                break missingId;
            }

            // SkyStateImageView and SkyStateButton are checked by their exact assignment types; a
            // plain ImageView or Button with these ids fails with ClassCastException.
            id = R.id.icon_image;
            SkyStateImageView iconImage = ViewBindings.findChildViewById(rootView1, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.submit_button;
            SkyStateButton submitButton = ViewBindings.findChildViewById(rootView1, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView1, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView1, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView1, id);
            if (footerText == null) {
                break missingId;
            }

            // The constructor takes four TextView parameters in a row (title, hint, label, footer)
            // plus the input. Their order here must match its signature, because swapped TextViews
            // still compile.
            return new NestedScrollViewBinding((NestedScrollView) rootView1, avatarImage, titleText,
                    actionButton, hintText, inputEdit, iconImage, submitButton, spacer, labelText,
                    footerText);
        }
        // For example, a layout without submit_button gives a message that ends in
        // id/submit_button.
        String missingId = rootView1.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
