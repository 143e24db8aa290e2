/*
 * Binds a view tree rooted at a SmoothRefreshLayout that holds an EmptyView and a RecyclerView.
 * bind requires empty_view and then list_view, and reports the first absent one by resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.emptyview.EmptyView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class EmptyRefreshBinding implements ViewBinding {
    @NonNull
    public final SmoothRefreshLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    /**
     * Filled from the view with id list_view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private EmptyRefreshBinding(@NonNull SmoothRefreshLayout rootView,
            @NonNull EmptyView emptyView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SmoothRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyRefreshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                id = R.id.list_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The root is cast to SmoothRefreshLayout and doubles as the binding's root.
                    return new EmptyRefreshBinding((SmoothRefreshLayout) rootView, emptyView, recyclerView);
                }
            }
        }
        // If empty_view is absent, list_view is never looked up and the message names empty_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
