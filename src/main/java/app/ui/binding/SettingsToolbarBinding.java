/*
 * Binds an existing LinearLayout that holds a FrameLayout, a SwitchCompat and a Toolbar, giving
 * each a typed final field. bind checks frame, switch_view and toolbar in that order and throws a
 * NullPointerException naming the first id not found. A returned binding therefore never holds a
 * null child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsToolbarBinding implements ViewBinding {
    /**
     * The same LinearLayout that was passed to bind, also returned by getRoot().
     */
    public final LinearLayout rootView;

    public final FrameLayout frame;

    public final SwitchCompat switchView;

    public final Toolbar toolbar;

    private SettingsToolbarBinding(final LinearLayout rootView, final FrameLayout frame, final SwitchCompat switchView, final Toolbar toolbar) {
        this.rootView = rootView;
        this.frame= frame;
        this.switchView= switchView;
        this.toolbar= toolbar;
    }

    @NonNull
    @Override
            public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingsToolbarBinding bind(@NonNull final View root) {
        final int id;
        final FrameLayout frame= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.frame);
        if (frame== null) {
            id= app.lanravel.fumos.R.id.frame;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The field is switchView while the id is switch_view, so layout edits must keep that id.
        final SwitchCompat switchView= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.switch_view);
        if (switchView== null) {
            id= app.lanravel.fumos.R.id.switch_view;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // This must be an androidx Toolbar. A platform Toolbar with this id would fail the
        // assignment with ClassCastException.
        final Toolbar toolbar= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.toolbar);
        if (toolbar== null) {
            id= app.lanravel.fumos.R.id.toolbar;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The LinearLayout cast runs last and throws ClassCastException for any other root.
        return new SettingsToolbarBinding((LinearLayout) root, frame, switchView, toolbar);
    }
}
