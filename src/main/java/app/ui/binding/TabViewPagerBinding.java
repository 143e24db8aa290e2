/*
 * Binds a ConstraintLayout that holds a tab layout above a view pager, so callers can connect the
 * two through final fields. bind requires both ids to be present, checking the tab layout first,
 * and otherwise throws naming the missing one.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.lanravel.fumos.view.tablayout.NotifyTabLayout;

public final class TabViewPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NotifyTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private TabViewPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull NotifyTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabViewPagerBinding bind(@NonNull View rootView1) {
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        // The tab layout is checked first, so if both views are absent the error names tab_layout.
        missingId: {
            id = R.id.tab_layout;
            NotifyTabLayout tabLayout = ViewBindings.findChildViewById(rootView1, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView1, id);
            if (viewPager == null) {
                break missingId;
            }

            // Both views are stored. The root passed in must be a ConstraintLayout, or the cast
            // throws.
            return new TabViewPagerBinding((ConstraintLayout) rootView1, tabLayout, viewPager);
        }
        // A missing view_pager yields a message that ends in id/view_pager.
        String missingId = rootView1.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
