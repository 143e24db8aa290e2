/*
 * Binds a card whose root is the app's VipCardLayout. bind finds a title text, an action button
 * and a description text in that order and stores them as final fields. If any is missing, it
 * throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.background.VipCardLayout;

import li.etc.skywidget.button.SkyStateButton;

public final class VipCardBinding2 implements ViewBinding {
    @NonNull
    public final VipCardLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SkyStateButton actionButton;

    /**
     * The parameter order is title, button, description, matching bind's lookup order, while
     * fields are assigned in a different order. Both title and description are TextViews, so
     * swapping them would still compile.
     */
    private VipCardBinding2(@NonNull VipCardLayout rootView, @NonNull TextView titleText,
            @NonNull SkyStateButton actionButton, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * The same object as getRoot, typed as VipCardLayout.
     */
    @NonNull
    public VipCardLayout getRootLayout() {
        return rootView;
    }

    /**
     * rootView must itself be a VipCardLayout. It is cast only after all three children are found,
     * so a wrong root type throws ClassCastException, not the missing-view error.
     */
    @NonNull
    public static VipCardBinding2 bind(@NonNull View rootView) {
        int id;
        // Nested null checks make the return reachable only when all three lookups succeed. Any
        // null leaves the block with id at the failing ID.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.action_button;
                SkyStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = R.id.description_text;
                    TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                    if (descriptionText != null) {
                        return new VipCardBinding2((VipCardLayout) rootView, titleText, actionButton, descriptionText);
                    }
                }
            }
        }
        // Example: if the title is found but action_button is not, the message names
        // action_button, and description_text is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
