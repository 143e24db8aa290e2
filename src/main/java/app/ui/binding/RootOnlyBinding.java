/*
 * Inflates a layout that has no child ids of interest and wraps only its root view, so callers get
 * a ViewBinding for a plain clickable area.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private RootOnlyBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The view is not attached to parent; the caller adds it. The null check turns an
        // unexpected null from inflate into an exception that names rootView.
        View rootView = inflater.inflate(R.layout.item_story_reader_footer_click_area, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootOnlyBinding(rootView);
    }
}
