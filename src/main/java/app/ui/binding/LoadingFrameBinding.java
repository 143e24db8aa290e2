/*
 * Inflates the loading_frame layout and binds its LoadingView, returning a FrameLayout-rooted
 * binding or throwing if the loading view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.etc.skywidget.LoadingView;

public final class LoadingFrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LoadingView loadingView;

    private LoadingFrameBinding(final FrameLayout rootView, final LoadingView loadingView) {
        this.rootView = rootView;
        this.loadingView= loadingView;
    }

    @NonNull
    @Override
            public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoadingFrameBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        // The layout is inflated unattached, so the caller must add getRoot() to parent or to
        // another container.
        final View root = inflater.inflate(app.lanravel.fumos.R.layout.loading_frame, parent, false);

        // Only one child is required, so the id is declared inside the failing branch instead of
        // ahead of the lookups.
        final LoadingView loadingView= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.loading_view);
        if (loadingView== null) {
            final int id= app.lanravel.fumos.R.id.loading_view;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // The cast comes last, so a missing loading_view is reported before a wrong root type.
        return new LoadingFrameBinding((FrameLayout) root, loadingView);
    }
}
