/*
 * Binds a ConstraintLayout-rooted detail screen (an image, a scrolling body of text views, two
 * state buttons, and a toolbar frame with its shadow view) into typed fields. bind resolves
 * fifteen child IDs in a fixed order and passes every one to the private constructor. The
 * constructor keeps the root and ten of those views as fields. Any absent child stops the walk and
 * is reported by name in a NullPointerException. A successful bind therefore means the layout
 * contains all fifteen views.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.etc.skywidget.button.SkyStateButton;

public final class ConstraintDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final SkyStateButton button;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView note;

    @NonNull
    public final TextView caption;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SkyStateButton actionButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View divider;

    /**
     * Arguments arrive in bind's lookup order. Of the six text views, title, subtitle, note and
     * caption are the first, second, fourth and sixth (text_view, text_view_2, text_view_4,
     * text_view_6). actionButton is the view under third_icon, frame is toolbar and divider is
     * toolbar_shadow.
     */
    private ConstraintDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull ConstraintLayout container, @NonNull SkyStateButton button,
            @NonNull Guideline actionGuideline, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView summary, @NonNull TextView note, @NonNull TextView detail,
            @NonNull TextView caption, @NonNull NestedScrollView scrollView,
            @NonNull View trailingHelper, @NonNull SkyStateButton actionButton,
            @NonNull FrameLayout frame, @NonNull View divider) {
        this.root = rootView;
        this.image = image;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.caption = caption;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.frame = frame;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Expects the root of an already inflated layout. It neither inflates nor attaches anything.
     */
    @NonNull
    public static ConstraintDetailBinding bind(@NonNull View root) {
        int id;
        // Each step overwrites id before its lookup, so after a failed check id names the first
        // missing view. Example: if text_view_3 is absent, the walk stops after text_view_2 with
        // id = R.id.text_view_3.
        missingId: {
            id = R.id.image_view;
            // findChildViewById returns a generic type, so the cast happens at this assignment. A
            // view of a different type under the ID throws ClassCastException here instead of
            // yielding null.
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                id = R.id.detail_container;
                ConstraintLayout container = ViewBindings.findChildViewById(root, id);
                if (container != null) {
                    id = R.id.detail_button;
                    SkyStateButton button = ViewBindings.findChildViewById(root, id);
                    if (button != null) {
                        id = R.id.guideline;
                        // The guideline is a constraint helper rather than a visible widget, but
                        // its lookup still gates the bind like any other view.
                        Guideline guideline = ViewBindings.findChildViewById(root, id);
                        if (guideline != null) {
                            id = R.id.text_view;
                            TextView textView = ViewBindings.findChildViewById(root, id);
                            if (textView != null) {
                                id = R.id.text_view_2;
                                TextView textView2 = ViewBindings.findChildViewById(root, id);
                                if (textView2 != null) {
                                    id = R.id.text_view_3;
                                    TextView textView3 = ViewBindings.findChildViewById(root, id);
                                    if (textView3 != null) {
                                        id = R.id.text_view_4;
                                        TextView textView4 = ViewBindings.findChildViewById(root, id);
                                        if (textView4 != null) {
                                            id = R.id.text_view_5;
                                            TextView textView5 = ViewBindings.findChildViewById(root, id);
                                            if (textView5 != null) {
                                                id = R.id.text_view_6;
                                                TextView textView6 = ViewBindings.findChildViewById(root, id);
                                                if (textView6 != null) {
                                                    id = R.id.scroll_view;
                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
                                                    if (scrollView != null) {
                                                        id = R.id.detail_view;
                                                        View view = ViewBindings.findChildViewById(root, id);
                                                        if (view != null) {
                                                            id = R.id.third_icon;
                                                            SkyStateButton skyStateButton = ViewBindings.findChildViewById(root, id);
                                                            if (skyStateButton != null) {
                                                                id = R.id.toolbar;
                                                                FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
                                                                if (frameLayout != null) {
                                                                    id = R.id.toolbar_shadow;
                                                                    View view2 = ViewBindings.findChildViewById(root, id);
                                                                    if (view2 != null) {
                                                                        // Only reached with all fifteen views present. The
                                                                        // root cast throws ClassCastException if the top
                                                                        // view is not a ConstraintLayout.
                                                                        return new ConstraintDetailBinding((ConstraintLayout) root, imageView, container, button, guideline, textView, textView2, textView3, textView4, textView5, textView6, scrollView, view, skyStateButton, frameLayout, view2);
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
            break missingId;
        }
        // The resource name is looked up only on failure, so this string is built just for the
        // exception message.
        String missingResourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
