/*
 * Wraps an already inflated CardConstraintLayout and looks up its child views once by id, so
 * callers reach them as final fields instead of searching again. bind is the only way to get an
 * instance because the constructor is private. It checks five ids in a fixed order and either
 * returns a binding whose public fields are all non-null or throws, naming the first id it could
 * not find.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.dalroro.button.AppStyleButton;

import li.etc.skywidget.cardlayout.CardConstraintLayout;

public final class CardConstraintBinding implements ViewBinding {
    @NonNull
    public final CardConstraintLayout rootView;

    @NonNull
    public final AppStyleButton actionButton;

    @NonNull
    public final EditText editText;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Takes every view that bind found, but keeps only the root and the three views that callers
     * reach through public fields.
     */
    private CardConstraintBinding(@NonNull CardConstraintLayout rootView,
            @NonNull ImageView leadingIcon, @NonNull AppStyleButton actionButton,
            @NonNull EditText editText, @NonNull AppCompatImageView iconView,
            @NonNull TextView captionText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.editText = editText;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public CardConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardConstraintBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        // A null lookup breaks out of this labeled block while id still holds that view's id. A
        // successful pass returns from inside the block, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.leading_icon;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.action_button;
            AppStyleButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.edit_field;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.image;
            // The expected type comes from the assignment target, so a view with this id that is
            // not an AppCompatImageView throws ClassCastException instead of returning null.
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The cast needs the passed view itself to be a CardConstraintLayout; any other root
            // throws ClassCastException, and it does so only after all five lookups have passed.
            return new CardConstraintBinding((CardConstraintLayout) rootView, leadingIcon,
                    actionButton, editText, iconView, captionText);
        }
        // getResourceName returns the package:type/entry form, so a missing edit field gives a
        // message that ends in id/edit_field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
