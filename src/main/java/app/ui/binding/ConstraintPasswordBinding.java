/*
 * Binds a ConstraintLayout that holds a password field, an action button and caption text. bind
 * checks six ids in order and builds the binding only when every one is found. Otherwise it
 * throws, naming the first id that is missing. The root, the button, the password field and the
 * caption are exposed as final non-null fields.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.view.text.PasswordEditText;
import app.lanravel.dalroro.button.AppStyleButton;

public final class ConstraintPasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppStyleButton actionButton;

    @NonNull
    public final PasswordEditText passwordEdit;

    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Keeps the root and the three views with public fields. The spacer, label and footer views
     * are passed in only after bind has confirmed they are present.
     */
    private ConstraintPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppStyleButton actionButton, @NonNull PasswordEditText passwordEdit,
            @NonNull Space spacer, @NonNull AppCompatTextView captionText,
            @NonNull TextView labelText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.passwordEdit = passwordEdit;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintPasswordBinding bind(@NonNull View rootView1) {
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.action_button;
            AppStyleButton actionButton = ViewBindings.findChildViewById(rootView1, id);
            if (actionButton == null) {
                break missingId;
            }

            // The id edit_text is read here as a PasswordEditText, while FrameLoadingBinding and
            // NestedScrollViewBinding read the same id name as a plain EditText. The type required
            // depends only on this layout, and a mismatch throws ClassCastException.
            id = R.id.edit_text;
            PasswordEditText passwordEdit = ViewBindings.findChildViewById(rootView1, id);
            if (passwordEdit == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView1, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.caption_text;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView1, id);
            if (captionText == null) {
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

            // Casting to ConstraintLayout requires the root passed to bind to be that type;
            // otherwise ClassCastException is thrown after all six lookups have passed.
            return new ConstraintPasswordBinding((ConstraintLayout) rootView1, actionButton,
                    passwordEdit, spacer, captionText, labelText, footerText);
        }
        // Builds the message from the id left by the failed lookup. A missing label_text, for
        // example, yields a name that ends in id/label_text.
        String missingId = rootView1.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
