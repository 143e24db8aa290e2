/*
 * View binding for a button panel rooted at a FrameLayout. bind looks up the image, primary
 * button, content layout, secondary button and title in that order. It stops at the first one
 * missing and throws a NullPointerException naming its resource id. On success the root and found
 * views are exposed as public final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.lanravel.dalroro.button.AppStyleButton;

import app.lanravel.fumos.R;

public final class ButtonPanelBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout contentLayout;
    public final AppCompatImageView iconView;
    public final AppStyleButton primaryButton;
    public final AppStyleButton secondaryButton;

    private ButtonPanelBinding(FrameLayout frameLayout,
                               AppCompatImageView appCompatImageView,
                               AppStyleButton appStyleButton,
                               LinearLayout linearLayout, AppStyleButton appStyleButton2,
                               TextView textView) {
        this.rootView = frameLayout;
        this.iconView = appCompatImageView;
        this.primaryButton = appStyleButton;
        this.contentLayout = linearLayout;
        this.secondaryButton = appStyleButton2;
    }

    public static ButtonPanelBinding bind(View view) {
        // i always holds the id being looked up, so when a check fails the throw below names that
        // id. For example, if the primary button is absent, i is still panel_primary_button and
        // the later lookups never run.
        int i = R.id.app_compat_image_view;
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.panel_primary_button;
            AppStyleButton primaryButton = (AppStyleButton) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (primaryButton != null) {
                i = R.id.linear_layout;
                LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (contentLayout != null) {
                    i = R.id.panel_secondary_button;
                    AppStyleButton secondaryButton = (AppStyleButton) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (secondaryButton != null) {
                        i = R.id.title;
                        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (titleView != null) {
                            // The passed view itself must be a FrameLayout; otherwise the cast
                            // throws ClassCastException instead of the NullPointerException below.
                            return new ButtonPanelBinding((FrameLayout) view, appCompatImageView,
                                    primaryButton, contentLayout, secondaryButton, titleView);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id, which is
        // appended to the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
