/*
 * Binds an already inflated list screen, a SmoothRefreshLayout holding an EmptyView and a
 * RecyclerView, to typed fields. Unlike the inflating bindings, bind creates no views, so the
 * caller supplies the root and controls where it is attached.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.view.emptyview.EmptyView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final SmoothRefreshLayout rootView;

    public final EmptyView emptyView;

    public final RecyclerView recyclerView;

    private EmptyListBinding(@NonNull final SmoothRefreshLayout rootView, final EmptyView emptyView, final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView= emptyView;
        this.recyclerView= recyclerView;
    }

    @NonNull
    @Override
            public SmoothRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmptyListBinding bind(@NonNull final View root) {
        final int id;
        // findChildViewById returns null rather than throwing when no view below root carries the
        // id, which is why every lookup is checked.
        final EmptyView emptyView= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.empty_view);
        if (emptyView== null) {
            id= app.lanravel.fumos.R.id.empty_view;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final RecyclerView recyclerView= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.recycler_view);
        if (recyclerView== null) {
            id= app.lanravel.fumos.R.id.recycler_view;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The cast comes after the child checks, so a missing child is reported before a wrong
        // root type.
        return new EmptyListBinding((SmoothRefreshLayout) root, emptyView, recyclerView);
    }
}
