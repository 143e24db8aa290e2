/*
 * Binds a FrameLayout-rooted layout of read-mode buttons, two card frames, a divider and a
 * constraint container into final, non-null fields. The static bind method looks up seven children
 * in order and hands them to the private constructor. A binding therefore exists only when every
 * one of them is present. Otherwise bind throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardFrameLayout;

public final class CardFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final SkyStateButton primaryButton;

    @NonNull
    public final SkyStateButton secondaryButton;

    @NonNull
    public final CardFrameLayout cardLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SkyStateButton actionButton;

    @NonNull
    public final CardFrameLayout detailCard;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null before the fields are set.
     */
    private CardFrameBinding(@NonNull FrameLayout root, @NonNull SkyStateButton primaryButton,
            @NonNull SkyStateButton secondaryButton, @NonNull CardFrameLayout cardLayout,
            @NonNull View divider, @NonNull ConstraintLayout container,
            @NonNull SkyStateButton actionButton, @NonNull CardFrameLayout detailCard) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cardLayout = cardLayout;
        this.divider = divider;
        this.container = container;
        this.actionButton = actionButton;
        this.detailCard = detailCard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardFrameBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a failed check it names the first missing
        // child. Example: a layout lacking read_mode_divider passes the first three checks and
        // fails with id = R.id.read_mode_divider.
        missingId: {
            id = R.id.read_mode_primary;
            SkyStateButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = R.id.read_mode_secondary;
                SkyStateButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    id = R.id.read_mode_card;
                    CardFrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
                    if (cardLayout != null) {
                        id = R.id.read_mode_divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = R.id.read_mode_container;
                            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                            if (container != null) {
                                id = R.id.read_mode_action;
                                SkyStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                if (actionButton != null) {
                                    id = R.id.read_mode_detail_card;
                                    CardFrameLayout detailCard = ViewBindings.findChildViewById(rootView, id);
                                    if (detailCard != null) {
                                        // The root itself is cast, not searched. bind expects the
                                        // inflated layout's top view, which must be a FrameLayout
                                        // or the cast throws ClassCastException.
                                        return new CardFrameBinding((FrameLayout) rootView, primaryButton, secondaryButton, cardLayout, divider, container, actionButton, detailCard);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached when a lookup returned null. A successful bind returns from inside the
            // nesting and never gets here.
            break missingId;
        }
        // Converts the numeric ID to its resource name, so the exception text reads like "Missing
        // required view with ID: package:id/read_mode_card".
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
