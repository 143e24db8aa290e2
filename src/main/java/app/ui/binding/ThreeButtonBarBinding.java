/*
 * Inflates a bar of three SkyStateButtons under a LinearLayout root and keeps them as final
 * fields. inflate looks up center_button, left_button and right_button in that order and passes
 * them by position to the private constructor. The constructor stores the left button in the
 * nightModeFollowSystem field. A missing button stops the lookups and is reported by resource
 * name.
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

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;

public final class ThreeButtonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SkyStateButton centerButton;

    /**
     * Holds the view found under left_button.
     */
    @NonNull
    public final SkyStateButton nightModeFollowSystem;

    @NonNull
    public final SkyStateButton rightButton;

    /**
     * All three button parameters share a type, so the call in inflate relies on position alone;
     * swapping arguments would compile and bind the wrong buttons.
     */
    private ThreeButtonBarBinding(@NonNull LinearLayout rootView,
            @NonNull SkyStateButton centerButton,
            @NonNull SkyStateButton leftButton,
            @NonNull SkyStateButton rightButton) {
        this.rootView = rootView;
        this.centerButton = centerButton;
        this.nightModeFollowSystem = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeButtonBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflated detached from parent, which only provides layout params; the caller adds the
        // root itself.
        View rootView = inflater.inflate(R.layout.three_button_bar, parent, false);
        int id;
        missingId: {
            id = R.id.center_button;
            SkyStateButton centerButton = ViewBindings.findChildViewById(rootView, id);
            if (centerButton != null) {
                id = R.id.left_button;
                SkyStateButton leftButton = ViewBindings.findChildViewById(rootView, id);
                if (leftButton != null) {
                    id = R.id.right_button;
                    SkyStateButton rightButton = ViewBindings.findChildViewById(rootView, id);
                    if (rightButton != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new ThreeButtonBarBinding((LinearLayout) rootView, centerButton, leftButton, rightButton);
                    }
                }
            }
        }
        // If left_button is missing, id is R.id.left_button, right_button is never looked up, and
        // the message ends with id/left_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
