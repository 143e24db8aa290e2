/*
 * Binds a detail panel whose root is a ConstraintLayout. bind checks eleven child IDs in a fixed
 * order, from cover_image through header_view, and builds the binding only when each one resolves
 * to a view. The public final fields then give typed access to the root and a few of those views,
 * fixed for the binding's lifetime. The first ID that resolves to nothing stops the chain and is
 * reported by name in a NullPointerException. A layout change that drops any of these IDs
 * therefore fails at bind time, not later on field access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyButton;
import li.etc.skywidget.button.SkyStateButton;

/**
 * Holds view references only. Instances come solely from bind, since the constructor is private.
 */
public final class DetailPanelBinding implements ViewBinding {
    /**
     * The fields are final and marked non-null. bind keeps that promise by refusing to construct a
     * binding when any lookup returns null.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SkyStateButton actionButton;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView titleText;

    private DetailPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView coverImage,
            @NonNull SkyButton btnFirst,
            @NonNull SkyButton btnSecond,
            @NonNull TextView detailText,
            @NonNull SkyStateButton titleText,
            @NonNull ImageView image,
            @NonNull FrameLayout contentLayout,
            @NonNull TextView sideText,
            @NonNull Space marginSpace,
            @NonNull TextView footerText,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.actionButton = titleText;
        this.contentLayout = contentLayout;
        this.titleText = sideText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * rootView must be the panel's root, not one of its children. The IDs are looked up beneath
     * it, and the same object is cast to ConstraintLayout to become the root field.
     */
    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        int id;
        // The lookups nest, so reaching the return proves all eleven succeeded. Any null drops out
        // of this labelled block with id left at the failing ID. No break targets the label,
        // because falling off the end of the block already leads to the throw.
        missingId: {
            id = R.id.cover_image;
            AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage != null) {
                id = R.id.btn_first;
                SkyButton btnFirst = ViewBindings.findChildViewById(rootView, id);
                if (btnFirst != null) {
                    id = R.id.btn_second;
                    SkyButton btnSecond = ViewBindings.findChildViewById(rootView, id);
                    if (btnSecond != null) {
                        id = R.id.detail_text;
                        TextView detailText = ViewBindings.findChildViewById(rootView, id);
                        if (detailText != null) {
                            id = R.id.panel_action_button;
                            SkyStateButton titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = R.id.image_view;
                                ImageView image = ViewBindings.findChildViewById(rootView, id);
                                if (image != null) {
                                    id = R.id.loading_view;
                                    FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        id = R.id.panel_side_text;
                                        TextView sideText = ViewBindings.findChildViewById(rootView, id);
                                        if (sideText != null) {
                                            id = R.id.margin_space;
                                            Space marginSpace = ViewBindings.findChildViewById(rootView, id);
                                            if (marginSpace != null) {
                                                id = R.id.footer_text;
                                                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                if (footerText != null) {
                                                    id = R.id.header_view;
                                                    TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleTextView != null) {
                                                        // The cast runs only after every child was found. A
                                                        // root of the wrong type therefore surfaces as a
                                                        // ClassCastException, not as the missing-view
                                                        // message.
                                                        return new DetailPanelBinding((ConstraintLayout) rootView,
                                                                coverImage, btnFirst, btnSecond, detailText, titleText,
                                                                image, contentLayout, sideText, marginSpace,
                                                                footerText, titleTextView);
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
            }
        }
        // Example: with cover_image through detail_text present but panel_action_button absent,
        // the chain stops at the fifth lookup and the message names panel_action_button. Later IDs
        // are never checked, so one bind call reports at most one absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Satisfies ViewBinding with the plain View type. getRootLayout returns the same object typed
     * as ConstraintLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return getRootLayout();
    }
}
