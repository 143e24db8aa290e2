/*
 * Binds a FrameLayout containing a single label TextView. bind returns a binding when label_text
 * is found, and otherwise throws naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

public final class TextOverlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView labelText;

    private TextOverlayBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TextOverlayBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the block only separates success from failure. Any exit from it leaves
        // id at R.id.label_text.
        missingId: {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                // The cast requires the root itself to be a FrameLayout; any other root type
                // throws ClassCastException here.
                return new TextOverlayBinding((FrameLayout) rootView, labelText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
