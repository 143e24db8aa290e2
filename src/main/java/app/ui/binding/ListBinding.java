/*
 * Binds a list screen rooted at a ConstraintLayout. The required children are an empty view, a
 * header bound through ImageTextBinding, a loading ViewStub, a profile header bound through
 * ProfileHeaderBinding3, the RecyclerView and a SmoothRefreshLayout. bind walks these ids in that
 * order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lanravel.fumos.view.emptyview.EmptyView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final EmptyView emptyView;
    public final ImageTextBinding headerLayout;
    public final ViewStub loadingStub;
    public final RecyclerView recyclerView;
    public final SmoothRefreshLayout refreshLayout;

    private ListBinding(ConstraintLayout constraintLayout, EmptyView emptyView,
                        ImageTextBinding imageTextBinding, ViewStub viewStub,
                        ProfileHeaderBinding3 profileHeaderBinding,
                        RecyclerView recyclerView, SmoothRefreshLayout smoothRefreshLayout) {
        this.rootView = constraintLayout;
        this.emptyView = emptyView;
        this.headerLayout = imageTextBinding;
        this.loadingStub = viewStub;
        this.recyclerView = recyclerView;
        this.refreshLayout = smoothRefreshLayout;
    }

    public static ListBinding bind(View view) {
        int i = R.id.empty_view;
        EmptyView emptyView = (EmptyView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if(emptyView != null) {
            i = R.id.header_view;
            // The header is found as a plain View and bound right away, so any exception from
            // ImageTextBinding.bind escapes before the remaining ids are checked.
            View headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if(headerView != null) {
                ImageTextBinding headerBinding = ImageTextBinding.bind(headerView);
                i = R.id.loading_stub;
                // loadingStub keeps the ViewStub reference. Once the stub is inflated it removes
                // itself from the hierarchy, and the field then refers to a view that is no longer
                // on screen.
                ViewStub loadingStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if(loadingStub != null) {
                    i = R.id.profile_header_view;
                    View profileHeaderView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if(profileHeaderView != null) {
                        // Bound the same way as the header, between the stub lookup and the
                        // RecyclerView lookup.
                        ProfileHeaderBinding3 profileHeaderBinding = ProfileHeaderBinding3.bind(profileHeaderView);
                        i = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if(recyclerView != null) {
                            i = R.id.refresh_layout;
                            SmoothRefreshLayout refreshLayout = (SmoothRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if(refreshLayout != null) {
                                // The argument order mirrors the lookup order, with the root cast
                                // to ConstraintLayout.
                                return new ListBinding((ConstraintLayout) view, emptyView, headerBinding, loadingStub,
                                        profileHeaderBinding, recyclerView, refreshLayout);
                            }
                        }
                    }
                }
            }
        }
        // i holds the last id attempted, which is the first one found missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
