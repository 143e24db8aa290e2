/*
 * Binds a feed detail screen whose root is a ConstraintLayout. bind resolves fourteen IDs beneath
 * the root in a fixed order: avatar, texts, images, loading view, action buttons, list, footer and
 * title. It hands the found views to a private constructor that copies them into public final
 * fields. If any lookup returns null, nothing is constructed and a NullPointerException names the
 * first absent ID. The fields are therefore either all set or no binding exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.LoadingView2;
import li.etc.skywidget.button.SkyStateButton;

/**
 * A holder of view references with no behaviour of its own. The only way to obtain one is bind.
 */
public final class FeedDetailBinding implements ViewBinding {
    /**
     * The object passed to bind, cast to ConstraintLayout. Every other field is a descendant of it
     * found by ID.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SkyStateButton likeButton;

    @NonNull
    public final LoadingView2 loadingView;

    @NonNull
    public final SkyStateButton moreButton;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final SkyStateButton primaryButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final SkyStateButton shareButton;

    /**
     * Only the RecyclerView instance is held here. Its adapter and layout manager are not set by
     * this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    private FeedDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView avatarImage,
            @NonNull TextView bottomText,
            @NonNull SkyStateButton primaryButton,
            @NonNull TextView subtitleText,
            @NonNull ImageView imageView,
            @NonNull View topLine,
            @NonNull LoadingView2 loadingView,
            @NonNull TextView timeText,
            @NonNull SkyStateButton likeButton,
            @NonNull SkyStateButton shareButton,
            @NonNull RecyclerView recyclerView,
            @NonNull SkyStateButton moreButton,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView titleText) {
        // Assignments match by parameter name, not position, and the parameter list follows a
        // different order from the field list. When adding a view, keep bind's argument list
        // aligned with the constructor's parameters. Several parameters share a type (TextView,
        // SkyStateButton), so a swapped argument would still compile.
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.bottomText = bottomText;
        this.imageView = imageView;
        this.likeButton = likeButton;
        this.loadingView = loadingView;
        this.moreButton = moreButton;
        this.footerLayout = footerLayout;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.shareButton = shareButton;
        this.recyclerView = recyclerView;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * rootView is searched for all fourteen IDs and then becomes the root field. It must be a
     * ConstraintLayout, or the final cast throws after all lookups have already succeeded.
     */
    @NonNull
    public static FeedDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup is guarded by the null check before it, so the return deep inside is reached
        // only when every view exists. Any null exits this labelled block with id still set to the
        // ID being looked up.
        missingId: {
            id = R.id.avatar_image;
            // findChildViewById is generic, so its result is checked against the declared local
            // type on assignment. A view with the right ID but an incompatible class throws
            // ClassCastException at that line, rather than producing the missing-view message.
            SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.bottom_text;
                TextView bottomText = ViewBindings.findChildViewById(rootView, id);
                if (bottomText != null) {
                    id = R.id.detail_text;
                    SkyStateButton primaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        id = R.id.side_text;
                        TextView sideText = ViewBindings.findChildViewById(rootView, id);
                        if (sideText != null) {
                            id = R.id.image_view;
                            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = R.id.top_line;
                                // Declared as a plain View, so a view of any class with this ID
                                // passes. Only its presence is required.
                                View topLine = ViewBindings.findChildViewById(rootView, id);
                                if (topLine != null) {
                                    id = R.id.loading_view;
                                    LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
                                    if (loadingView != null) {
                                        id = R.id.time_text;
                                        TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                        if (timeText != null) {
                                            id = R.id.feed_like_button;
                                            SkyStateButton likeButton = ViewBindings.findChildViewById(rootView, id);
                                            if (likeButton != null) {
                                                id = R.id.share_button;
                                                SkyStateButton shareButton = ViewBindings.findChildViewById(rootView, id);
                                                if (shareButton != null) {
                                                    id = R.id.recycler_view;
                                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerView != null) {
                                                        id = R.id.header_view;
                                                        SkyStateButton moreButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (moreButton != null) {
                                                            id = R.id.footer_layout;
                                                            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerLayout != null) {
                                                                id = R.id.feed_title_text;
                                                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleText != null) {
                                                                    // Reached only after all fourteen lookups succeeded.
                                                                    // The arguments follow the constructor's parameter
                                                                    // order, not the order of the public fields.
                                                                    return new FeedDetailBinding((ConstraintLayout) rootView,
                                                                            avatarImage,
                                                                            bottomText,
                                                                            primaryButton,
                                                                            sideText,
                                                                            imageView,
                                                                            topLine,
                                                                            loadingView,
                                                                            timeText,
                                                                            likeButton,
                                                                            shareButton,
                                                                            recyclerView,
                                                                            moreButton,
                                                                            footerLayout,
                                                                            titleText);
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
                }
            }
        }
        // Example: if avatar_image through time_text resolve but feed_like_button does not, id is
        // R.id.feed_like_button here. getResourceName turns it into a package:type/entry string
        // appended to the message. The remaining five IDs are not examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object as getRootLayout, widened to View as the ViewBinding interface
     * requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
