/*
 * Binds a refreshable list screen rooted in a FrameLayout. bind looks up an action button, an
 * empty-state view, a RecyclerView, a SmoothRefreshLayout and an inner frame, in that order. It
 * builds the binding only if all five exist. The constructor stores them with the root as public
 * final fields. A missing ID stops bind with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.emptyview.EmptyView;
import app.lanravel.dalroro.button.AppStyleButton;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class RefreshListBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppStyleButton actionButton;

    /**
     * Looked up by list_content_layout. It is a FrameLayout distinct from rootView, which is the
     * frame passed to bind.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmoothRefreshLayout refreshLayout;

    /**
     * contentLayout is the last parameter but is assigned second. rootView and contentLayout share
     * the FrameLayout type, so swapping those two arguments would compile and silently mix up the
     * fields.
     */
    private RefreshListBinding2(@NonNull FrameLayout rootView,
            @NonNull AppStyleButton actionButton,
            @NonNull EmptyView emptyView,
            @NonNull RecyclerView recyclerView,
            @NonNull SmoothRefreshLayout refreshLayout,
            @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout; it is cast to one after the five lookups succeed.
     */
    @NonNull
    public static RefreshListBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup sits inside the previous null check, so the return is reached only when all
        // five views exist. Otherwise control leaves the block with id at the failed lookup.
        missingId: {
            id = R.id.list_action_button;
            AppStyleButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.empty_view;
                EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.refresh_layout;
                        // The refresh container from the SmoothRefreshLayout library. It is held
                        // as a field without being configured here.
                        SmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            id = R.id.list_content_layout;
                            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                return new RefreshListBinding2((FrameLayout) rootView,
                                        actionButton,
                                        emptyView,
                                        recyclerView,
                                        refreshLayout,
                                        contentLayout
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: if the button, empty view and RecyclerView resolve but refresh_layout does not,
        // id is R.id.refresh_layout, and the message names it. list_content_layout is then never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
