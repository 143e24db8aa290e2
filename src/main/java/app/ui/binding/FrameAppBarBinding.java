/*
 * Binds a FrameLayout screen that holds an app bar with a toolbar and subtitle, a coordinator
 * layout, a recycler view, an empty view and a divider. bind requires all eight ids to be present,
 * checked in a fixed order, before it builds the binding. A failure throws and names the first id
 * that is missing. Every view except the coordinator layout is exposed as a final non-null field,
 * so callers can switch between the recycler and the empty view without further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.emptyview.EmptyView;

import com.google.android.material.appbar.AppBarLayout;

public final class FrameAppBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View profileCardDivider;

    /**
     * Takes all eight looked-up views and stores seven of them; the coordinator layout is checked
     * for presence by bind and then not kept.
     */
    private FrameAppBarBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull EmptyView emptyView,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
            @NonNull Toolbar toolbar, @NonNull TextView subtitleText,
            @NonNull View profileCardDivider) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.profileCardDivider = profileCardDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameAppBarBinding bind(@NonNull View rootView1) {
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        // Each step sets id before it searches, so a break leaves exactly the id that failed for
        // the error path below.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView1, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView1, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView1, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView1, id);
            if (recyclerView == null) {
                break missingId;
            }

            // titleText is filled from the view with id footer_text, so that id must name a
            // TextView in this layout or the assignment throws ClassCastException.
            id = R.id.footer_text;
            TextView titleText = ViewBindings.findChildViewById(rootView1, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView1, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView1, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.profile_card_divider;
            // Declared as a plain View, so any view type with this id passes; only its presence is
            // checked.
            View profileCardDivider = ViewBindings.findChildViewById(rootView1, id);
            if (profileCardDivider == null) {
                break missingId;
            }

            // The root must be a FrameLayout; the cast runs only after every lookup has succeeded.
            return new FrameAppBarBinding((FrameLayout) rootView1, appBar, coordinatorLayout,
                    emptyView, recyclerView, titleText, toolbar, subtitleText, profileCardDivider);
        }
        // A layout without toolbar_subtitle, for example, produces a message that ends in
        // id/toolbar_subtitle.
        String missingId = rootView1.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
