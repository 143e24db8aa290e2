/*
 * Binds a toolbar layout rooted at a FrameLayout with ten required children: a leading slot, an
 * action button, title, subtitle, action, menu, badge and tail slots, the Toolbar and its title
 * text. bind checks them one by one in that order and throws a NullPointerException naming the
 * first id it cannot find. On success every child is exposed as a public final field, and getRoot
 * returns the root.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import li.etc.skywidget.button.SkyButton;

public final class ToolbarLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final SkyButton actionButton;
    public final FrameLayout actionLayout;
    public final FrameLayout badgeLayout;
    public final FrameLayout leadingLayout;
    public final FrameLayout menuLayout;
    public final FrameLayout subtitleLayout;
    public final FrameLayout tailLayout;
    public final FrameLayout titleLayout;
    public final Toolbar toolbar;
    public final AppCompatTextView titleView;

    /**
     * Eight parameters are FrameLayouts, so a swapped argument still compiles. The order here must
     * match the call in bind, which follows the lookup order.
     */
    private ToolbarLayoutBinding(FrameLayout frameLayout,
                                 FrameLayout frameLayout2, SkyButton skyButton,
                                 FrameLayout frameLayout3, FrameLayout frameLayout4, FrameLayout frameLayout5,
                                 FrameLayout frameLayout6, FrameLayout frameLayout7,
                                 FrameLayout frameLayout8, Toolbar toolbar,
                                 AppCompatTextView appCompatTextView2) {
        this.rootView = frameLayout;
        this.leadingLayout = frameLayout2;
        this.actionButton = skyButton;
        this.titleLayout = frameLayout3;
        this.subtitleLayout = frameLayout4;
        this.actionLayout = frameLayout5;
        this.menuLayout = frameLayout6;
        this.badgeLayout = frameLayout7;
        this.tailLayout = frameLayout8;
        this.toolbar = toolbar;
        this.titleView = appCompatTextView2;
    }

    public static ToolbarLayoutBinding bind(View view) {
        // Each lookup runs only when the previous one succeeded. For example, if menu_layout is
        // absent, badge, tail, toolbar and title are never searched and the message names
        // menu_layout.
        int i = R.id.leading_layout;
        FrameLayout leadingLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (leadingLayout != null) {
            // The action button uses the toolbar_action_button id and is typed as SkyButton, so a
            // view of another class under this id fails the cast with ClassCastException.
            i = R.id.toolbar_action_button;
            SkyButton actionButton = (SkyButton) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (actionButton != null) {
                i = R.id.title_layout;
                FrameLayout titleLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (titleLayout != null) {
                    i = R.id.subtitle_layout;
                    FrameLayout subtitleLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (subtitleLayout != null) {
                        i = R.id.action_layout;
                        FrameLayout actionLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (actionLayout != null) {
                            i = R.id.menu_layout;
                            FrameLayout menuLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (menuLayout != null) {
                                i = R.id.badge_layout;
                                FrameLayout badgeLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (badgeLayout != null) {
                                    i = R.id.tail_layout;
                                    FrameLayout tailLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (tailLayout != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (toolbar != null) {
                                            // The title text is looked up by toolbar_title as an
                                            // AppCompatTextView and stored as titleView.
                                            i = R.id.toolbar_title;
                                            AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (titleView != null) {
                                                // The view passed in must itself be a FrameLayout.
                                                return new ToolbarLayoutBinding((FrameLayout) view, leadingLayout, actionButton,
                                                        titleLayout, subtitleLayout, actionLayout,
                                                        menuLayout, badgeLayout, tailLayout, toolbar, titleView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id whose lookup failed, and getResourceName turns it into a readable
        // name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
