package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.emptyview.EmptyView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Refresh layout holding an empty-state view, a list and an included search bar, all required.
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final SmoothRefreshLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchBarBinding includeBinding;

    private RefreshListBinding(@NonNull SmoothRefreshLayout rootView,
            @NonNull EmptyView emptyView,
            @NonNull RecyclerView recyclerView,
            @NonNull SearchBarBinding includeBinding) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.includeBinding = includeBinding;
    }

    @Override
    @NonNull
    public SmoothRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                // The recyclerView field is bound from the list_view id.
                id = R.id.list_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The included layout is found by its include id as a plain View and then
                    // bound as a nested binding. Any exception from SearchBarBinding.bind passes
                    // straight through to the caller.
                    id = R.id.include_binding;
                    View includeBinding = ViewBindings.findChildViewById(rootView, id);
                    if (includeBinding != null) {
                        SearchBarBinding binding_includeBinding = SearchBarBinding.bind(includeBinding);
                        // The root must be a SmoothRefreshLayout, or this cast throws
                        // ClassCastException.
                        return new RefreshListBinding((SmoothRefreshLayout) rootView, emptyView, recyclerView, binding_includeBinding);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
