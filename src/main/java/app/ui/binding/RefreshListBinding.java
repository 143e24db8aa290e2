/*
 * Binds a list screen rooted at a SmoothRefreshLayout. It exposes an empty-state view, a
 * RecyclerView, an included layout wrapped in its own SearchBarBinding, a nested
 * SmoothRefreshLayout found by id, a Toolbar and its title TextView. bind checks the ids in order
 * and passes the included view to SearchBarBinding.bind as soon as it is found. Early lookups use
 * nested ifs and later ones use break, but both exit to the same error path, which reports the
 * absent id by resource name.
 */
package app.ui.binding;

import android.view.View;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.emptyview.EmptyView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final SmoothRefreshLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Binding of the included layout, built by SearchBarBinding.bind from the view with id
     * include_binding.
     */
    @NonNull
    public final SearchBarBinding includeBinding;

    /**
     * Found by id refresh_layout among the root's descendants, separately from rootView, which is
     * the cast root.
     */
    @NonNull
    public final SmoothRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    private RefreshListBinding(@NonNull SmoothRefreshLayout rootView,
            @NonNull EmptyView emptyView,
            @NonNull RecyclerView recyclerView,
            @NonNull SearchBarBinding includeBinding,
            @NonNull SmoothRefreshLayout refreshLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.includeBinding = includeBinding;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.title = title;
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
                id = R.id.list_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.include_binding;
                    View includeBinding = ViewBindings.findChildViewById(rootView, id);
                    if (includeBinding != null) {
                        // Runs before refresh_layout, toolbar and toolbar_title are checked, so
                        // SearchBarBinding.bind is called on the included view even if a later
                        // lookup fails.
                        SearchBarBinding binding_includeBinding = SearchBarBinding.bind(includeBinding);
                        id = R.id.refresh_layout;
                        SmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout == null) {
                            // break leaves the labeled block with id still R.id.refresh_layout,
                            // which the code after the block reports.
                            break missingId;
                        }
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar == null) {
                            break missingId;
                        }
                        // The title field is bound from the toolbar_title id.
                        id = R.id.toolbar_title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title == null) {
                            break missingId;
                        }
                        // The root is cast to SmoothRefreshLayout; a different root type throws
                        // ClassCastException instead of the missing-id exception.
                        return new RefreshListBinding((SmoothRefreshLayout) rootView, emptyView, recyclerView, binding_includeBinding, refreshLayout, toolbar, title);
                    }
                }
            }
        }
        // Example: with the toolbar present and toolbar_title absent, id is R.id.toolbar_title and
        // the message ends with id/toolbar_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
