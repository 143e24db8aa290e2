/*
 * Binds a LinearLayout root holding a RecyclerView and a header title TextView. bind requires
 * recycler_view and then header_title_view. It raises a NullPointerException naming whichever is
 * missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the view with id header_title_view.
     */
    @NonNull
    public final TextView titleView;

    private RecyclerTextBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.header_title_view;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new RecyclerTextBinding((LinearLayout) rootView, recyclerView, titleView);
                }
            } else {
                // Leaves the block at once with id still set to R.id.recycler_view; falling out of
                // the if would reach the same error path.
                break missingId;
            }
        }
        // A missing header_title_view also ends up here, with id set to that id, after the outer
        // if completes without returning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
