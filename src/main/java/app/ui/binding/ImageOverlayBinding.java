/*
 * Binds an image overlay whose views are all found beneath a given root: a SkyStateImageView, a
 * cover ImageView, left and right FrameLayout containers and a TextView. bind looks up the five
 * ids in order and constructs the binding only when every one resolves. Otherwise the missing id's
 * resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateImageView;

public final class ImageOverlayBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind keeps the root as given and performs no cast on it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final SkyStateImageView imageView;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final TextView textView;

    /**
     * Parameter order puts imageView before coverView, following the lookup order in bind.
     */
    private ImageOverlayBinding(@NonNull View rootView, @NonNull SkyStateImageView imageView,
            @NonNull ImageView coverView, @NonNull FrameLayout leftContainer,
            @NonNull FrameLayout rightContainer, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.coverView = coverView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the root's children and their descendants
            // rather than matching the root itself.
            id = R.id.image_view;
            SkyStateImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.cover_view;
                ImageView coverView = ViewBindings.findChildViewById(rootView, id);
                if (coverView != null) {
                    id = R.id.left_container;
                    FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
                    if (leftContainer != null) {
                        id = R.id.right_container;
                        FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
                        if (rightContainer != null) {
                            id = R.id.text_view;
                            TextView textView = ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                // rootView is passed without a cast, so any View type is accepted
                                // as the root.
                                return new ImageOverlayBinding(rootView, imageView, coverView, leftContainer, rightContainer, textView);
                            }
                        }
                    }
                }
            }
        }
        // For instance, a missing right_container leaves id at R.id.right_container after three
        // successful lookups, so the message ends with id/right_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
