/*
 * Binds an existing FrameLayout that holds seven LinearLayout children with the ids item1 through
 * item7, matched one to one by the numbered fields. bind checks them in ascending order and throws
 * on the first one missing. For a layout lacking item4, the error names item4 even if item5 to
 * item7 are also missing. The binding creates no views and keeps only references into the caller's
 * hierarchy.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearGridBinding implements ViewBinding {
    /**
     * Never null, because bind requires a non-null root and casts it as its last step.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The seven item fields are separate views. Code that treats them as a sequence must list them
     * itself, since the binding offers no array or index.
     */
    public final LinearLayout item1;

    public final LinearLayout item2;

    public final LinearLayout item3;

    public final LinearLayout item4;

    public final LinearLayout item5;

    public final LinearLayout item6;

    public final LinearLayout item7;

    private LinearGridBinding(@NonNull final FrameLayout rootView, final LinearLayout item1, final LinearLayout item2, final LinearLayout item3, final LinearLayout item4, final LinearLayout item5, final LinearLayout item6, final LinearLayout item7) {
        this.rootView = rootView;
        this.item1= item1;
        this.item2= item2;
        this.item3= item3;
        this.item4= item4;
        this.item5= item5;
        this.item6= item6;
        this.item7= item7;
    }

    @NonNull
    @Override
            public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LinearGridBinding bind(@NonNull final View root) {
        // One final local serves all seven checks. Each branch that assigns it throws at once, so
        // a second assignment cannot happen.
        final int id;
        final LinearLayout item1= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.item1);
        if (item1== null) {
            id= app.lanravel.fumos.R.id.item1;
            // The message shows the id's entry name, such as item1, rather than its integer value.
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final LinearLayout item2= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.item2);
        if (item2== null) {
            id= app.lanravel.fumos.R.id.item2;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final LinearLayout item3= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.item3);
        if (item3== null) {
            id= app.lanravel.fumos.R.id.item3;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final LinearLayout item4= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.item4);
        if (item4== null) {
            id= app.lanravel.fumos.R.id.item4;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final LinearLayout item5= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.item5);
        if (item5== null) {
            id= app.lanravel.fumos.R.id.item5;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final LinearLayout item6= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.item6);
        if (item6== null) {
            id= app.lanravel.fumos.R.id.item6;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final LinearLayout item7= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.item7);
        if (item7== null) {
            id= app.lanravel.fumos.R.id.item7;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Reached only when all seven children were found. The FrameLayout cast is the last check
        // and throws ClassCastException for any other root type.
        return new LinearGridBinding((FrameLayout) root, item1, item2, item3, item4, item5, item6, item7);
    }
}
