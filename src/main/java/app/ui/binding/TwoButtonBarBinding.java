/*
 * Inflates a bar with two SkyStateButtons under a LinearLayout root. inflate finds first_button
 * and then second_button, and builds the binding only when both exist. Otherwise the missing id's
 * resource name is thrown in a NullPointerException.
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

public final class TwoButtonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SkyStateButton firstButton;

    @NonNull
    public final SkyStateButton secondButton;

    /**
     * Both parameters are SkyStateButtons, so their order at the call site is the only thing
     * keeping first and second apart.
     */
    private TwoButtonBarBinding(@NonNull LinearLayout rootView,
            @NonNull SkyStateButton firstButton,
            @NonNull SkyStateButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoButtonBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the root is returned unattached and the caller adds it to a
        // parent.
        View rootView = inflater.inflate(R.layout.two_button_bar, parent, false);
        int id;
        missingId: {
            id = R.id.first_button;
            SkyStateButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = R.id.second_button;
                SkyStateButton secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    // A root other than LinearLayout throws ClassCastException here.
                    return new TwoButtonBarBinding((LinearLayout) rootView, firstButton, secondButton);
                }
            }
        }
        // If first_button is missing, second_button is never looked up and the message names
        // first_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
