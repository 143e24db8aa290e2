/*
 * Inflates the frame_root layout, a bare FrameLayout with no bound children, and wraps it so
 * callers get a typed root without any lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class FrameRootBinding implements ViewBinding {
    public final FrameLayout rootView;

    private FrameRootBinding(@NonNull final FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
            public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrameRootBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        // The inflation is unattached, so the caller decides when and where the frame joins
        // parent.
        final View root = inflater.inflate(app.lanravel.fumos.R.layout.frame_root, parent, false);

        Objects.requireNonNull(root, "rootView");
        // A root that is not a FrameLayout fails here with ClassCastException.
        return new FrameRootBinding((FrameLayout) root);
    }
}
