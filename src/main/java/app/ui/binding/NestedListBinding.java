/*
 * Inflates the nested_list layout, a NestedScrollView containing a RecyclerView and a TextView,
 * and exposes the scroll root and the list. inflate requires both children, recycler_view first
 * and then text, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedListBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    public final RecyclerView recyclerView;

    private NestedListBinding(@NonNull final NestedScrollView rootView, final RecyclerView recyclerView, final TextView text) {
        this.rootView = rootView;
        this.recyclerView= recyclerView;
    }

    @NonNull
    @Override
            public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NestedListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        // The hierarchy is built unattached to parent, so the caller must add getRoot() itself.
        final View root = inflater.inflate(app.lanravel.fumos.R.layout.nested_list, parent, false);

        final int id;
        final RecyclerView recyclerView= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.recycler_view);
        if (recyclerView== null) {
            id= app.lanravel.fumos.R.id.recycler_view;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The text lookup is checked like the list, so a layout without the id text makes inflate
        // throw.
        final TextView text= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.text);
        if (text== null) {
            id= app.lanravel.fumos.R.id.text;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The root must be a NestedScrollView, otherwise this cast throws ClassCastException.
        return new NestedListBinding((NestedScrollView) root, recyclerView, text);
    }
}
