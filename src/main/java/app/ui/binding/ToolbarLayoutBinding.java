package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import li.etc.skywidget.button.SkyButton;

/**
 * Binding for a toolbar layout with ten required children, checked in a fixed order.
 */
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
     * Parameter order follows the lookup order in bind(), not the order of the field declarations.
     * Keep the two in step when adding a view.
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
        // i is updated before every lookup, so the exception always reports the first id that
        // could not be found. Ids after it are never looked up.
        int i = 2131296428;
        FrameLayout leadingLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (leadingLayout != null) {
            i = 2131296430;
            SkyButton actionButton = (SkyButton) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (actionButton != null) {
                i = 2131296498;
                FrameLayout titleLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (titleLayout != null) {
                    i = 2131296716;
                    FrameLayout subtitleLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (subtitleLayout != null) {
                        i = 2131296717;
                        FrameLayout actionLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (actionLayout != null) {
                            i = 2131296911;
                            FrameLayout menuLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (menuLayout != null) {
                                i = 2131296917;
                                FrameLayout badgeLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (badgeLayout != null) {
                                    i = 2131297167;
                                    FrameLayout tailLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (tailLayout != null) {
                                        i = 2131297199;
                                        // Each cast assumes the view type declared in the layout.
                                        // A type mismatch throws ClassCastException rather than
                                        // the NullPointerException below.
                                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (toolbar != null) {
                                            i = 2131297249;
                                            AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (titleView != null) {
                                                // The root view must be a FrameLayout.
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
        // Reached only on a null lookup. The message carries the resource name of the id kept in
        // i.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
