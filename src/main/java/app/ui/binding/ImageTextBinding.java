/*
 * Binds an existing ConstraintLayout that must contain an image with the id icon and a TextView
 * with the id text. bind checks both children in that order and throws on the first one missing,
 * then exposes the image through the image field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView image;

    private ImageTextBinding(final ConstraintLayout rootView, final AppCompatImageView image, final TextView text) {
        this.rootView = rootView;
        this.image= image;
    }

    @NonNull
    @Override
            public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull final View root) {
        final int id;
        // The field is named image but the lookup id is icon, so a rename on either side must keep
        // the layout's id in step.
        final AppCompatImageView image= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.icon);
        if (image== null) {
            id= app.lanravel.fumos.R.id.icon;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final TextView text= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.text);
        if (text== null) {
            id= app.lanravel.fumos.R.id.text;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Requires root to be a ConstraintLayout. Any other type makes this cast throw
        // ClassCastException, even after both lookups passed.
        return new ImageTextBinding((ConstraintLayout) root, image, text);
    }
}
