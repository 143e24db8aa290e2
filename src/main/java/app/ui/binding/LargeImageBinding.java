/*
 * Inflates the large image layout without a parent and exposes its FrameLayout root, a placeholder
 * view, a LargeDraweeView, a SkyStateImageView overlay and a TransitionLayout. inflate requires
 * five child ids in a fixed order, including preview_container. The constructor accepts the
 * preview container but keeps no field for it. The first missing id is reported through a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateImageView;
import li.etc.widget.largedraweeview.LargeDraweeView;
import li.etc.widget.largedraweeview.TransitionLayout;

public final class LargeImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Filled from the view with id drawee_view.
     */
    @NonNull
    public final LargeDraweeView imageView;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final SkyStateImageView overlayView;

    @NonNull
    public final TransitionLayout transitionLayout;

    /**
     * previewContainer is a parameter but is not assigned, so it is not reachable from the binding
     * after construction.
     */
    private LargeImageBinding(@NonNull FrameLayout rootView, @NonNull View placeholderView,
            @NonNull LargeDraweeView imageView, @NonNull SkyStateImageView overlayView,
            @NonNull FrameLayout previewContainer, @NonNull TransitionLayout transitionLayout) {
        this.rootView = rootView;
        this.placeholderView = placeholderView;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.transitionLayout = transitionLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes from the XML
        // are not turned into layout params. The caller must supply layout params when adding the
        // view.
        View rootView = inflater.inflate(R.layout.large_image, null, false);
        int id;
        missingId: {
            id = R.id.placeholder_view;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView != null) {
                id = R.id.drawee_view;
                LargeDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.overlay_view;
                    SkyStateImageView overlayView = ViewBindings.findChildViewById(rootView, id);
                    if (overlayView != null) {
                        // The preview container must exist for inflate to succeed, even though the
                        // binding does not keep it.
                        id = R.id.preview_container;
                        FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
                        if (previewContainer != null) {
                            id = R.id.transition_layout;
                            TransitionLayout transitionLayout = ViewBindings.findChildViewById(rootView, id);
                            if (transitionLayout != null) {
                                // The root must be a FrameLayout; another type throws
                                // ClassCastException.
                                return new LargeImageBinding((FrameLayout) rootView, placeholderView, imageView, overlayView, previewContainer, transitionLayout);
                            }
                        }
                    }
                }
            }
        }
        // If overlay_view is absent, id is R.id.overlay_view, and preview_container and
        // transition_layout are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
