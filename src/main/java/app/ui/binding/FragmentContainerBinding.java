/*
 * Wraps a root view that is itself a FragmentContainerView and exposes it twice, as root and as
 * container. bind performs no child lookup, so it has no missing-id path. The only failure is a
 * ClassCastException when the root is some other type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView container;

    private FragmentContainerBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        FragmentContainerView container = (FragmentContainerView) rootView;
        return new FragmentContainerBinding((FragmentContainerView) rootView, container);
    }
}
