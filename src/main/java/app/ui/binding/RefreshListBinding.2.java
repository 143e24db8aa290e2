package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.view.emptyview.EmptyView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Binding for a screen with a toolbar and title above a refreshable list with an empty view, under
 * a ConstraintLayout root.
 */
public final class RefreshListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EmptyView emptyView;

    public final RecyclerView recyclerView;

    public final SmoothRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final TextView title;

    private RefreshListBinding(final ConstraintLayout rootView, final EmptyView emptyView, final RecyclerView recyclerView, final SmoothRefreshLayout refreshLayout, final Toolbar toolbar, final TextView title) {
        this.rootView = rootView;
        this.emptyView= emptyView;
        this.recyclerView= recyclerView;
        this.refreshLayout= refreshLayout;
        this.toolbar= toolbar;
        this.title= title;
    }

    @NonNull
    @Override
            public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull final View root) {
        // Assigned in at most one branch, each followed by a throw.
        final int id;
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

        // Unlike EmptyListBinding, the refresh layout here is a child found by id, not the root.
        final SmoothRefreshLayout refreshLayout= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.refresh_layout);
        if (refreshLayout== null) {
            id= app.lanravel.fumos.R.id.refresh_layout;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final Toolbar toolbar= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.toolbar);
        if (toolbar== null) {
            id= app.lanravel.fumos.R.id.toolbar;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The title field is the separate toolbar_title view, not the toolbar's own title.
        final TextView title= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.toolbar_title);
        if (title== null) {
            id= app.lanravel.fumos.R.id.toolbar_title;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Root must be a ConstraintLayout, or the cast throws.
        return new RefreshListBinding((ConstraintLayout) root, emptyView, recyclerView, refreshLayout, toolbar, title);
    }
}
