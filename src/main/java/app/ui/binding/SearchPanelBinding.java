/*
 * Inflates the search_panel layout and nests a ThemeButtonBinding for its search_bar child, so the
 * panel exposes the inner bar as a typed binding rather than as a raw view. The bar is found as a
 * plain View and only then handed to ThemeButtonBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchPanelBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ThemeButtonBinding searchBar;

    private SearchPanelBinding(final LinearLayout rootView, final ThemeButtonBinding searchBar) {
        this.rootView = rootView;
        this.searchBar= searchBar;
    }

    @NonNull
    @Override
            public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchPanelBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        final View root = inflater.inflate(app.lanravel.fumos.R.layout.search_panel, parent, false);

        final ThemeButtonBinding searchBar;
        // Looked up as a plain View because the nested binding, not this class, fixes its concrete
        // type.
        final View searchBarView= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.search_bar);
        if (searchBarView== null) {
            final int id= app.lanravel.fumos.R.id.search_bar;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        } else {
            // Any exception thrown by ThemeButtonBinding.bind propagates out of inflate unchanged.
            searchBar= ThemeButtonBinding.bind(searchBarView);
        }
        return new SearchPanelBinding((LinearLayout) root, searchBar);
    }
}
