/*
 * Binds an already inflated view whose root is a ConstraintLayout, exposing a tab icon, a
 * DiscoveryTabLayout and a ViewPager. bind checks tab_icon_view, tab_layout and pager in that
 * order. It builds the binding only when all three exist.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.tablayout.DiscoveryTabLayout;

public final class DiscoveryPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id tab_icon_view.
     */
    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final DiscoveryTabLayout tabLayout;

    /**
     * Parameter order is icon, tab layout, pager, matching the lookup order in bind rather than
     * the field order.
     */
    private DiscoveryPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull DiscoveryTabLayout tabLayout,
            @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoveryPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tab_icon_view;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.tab_layout;
                DiscoveryTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.pager;
                    ViewPager pager = ViewBindings.findChildViewById(rootView, id);
                    if (pager != null) {
                        // A root that is not a ConstraintLayout throws ClassCastException here
                        // instead of the missing-id exception.
                        return new DiscoveryPagerBinding((ConstraintLayout) rootView, iconView, tabLayout, pager);
                    }
                }
            }
        }
        // If pager is missing, id is R.id.pager and the message ends with id/pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
