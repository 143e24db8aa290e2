/*
 * Binds a ConstraintLayout-rooted form screen (an image, a linear container, an edit text, a
 * loading indicator, a scroll view, a state button, and a toolbar frame with its shadow view) into
 * typed fields. bind resolves eight children in a fixed order and calls the private constructor
 * only once all are present. The first missing child is reported by name in a
 * NullPointerException. Every looked-up view is kept as a field, so the fields and the required
 * children match one to one.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.etc.skywidget.LoadingView;
import li.etc.skywidget.button.SkyStateButton;

public final class LoadingFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SkyStateButton button;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View divider;

    private LoadingFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout container, @NonNull EditText editText,
            @NonNull LoadingView loading, @NonNull NestedScrollView scrollView,
            @NonNull SkyStateButton button, @NonNull FrameLayout frame, @NonNull View divider) {
        this.root = rootView;
        this.image = image;
        this.container = container;
        this.editText = editText;
        this.loading = loading;
        this.scrollView = scrollView;
        this.button = button;
        this.frame = frame;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingFormBinding bind(@NonNull View root) {
        int id;
        // Lookup order decides which ID is reported when several are missing. Only the first
        // absent one in this sequence reaches the message.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                id = R.id.linear_layout;
                LinearLayout linearLayout = ViewBindings.findChildViewById(root, id);
                if (linearLayout != null) {
                    id = R.id.text_view;
                    // The text_view ID is read as an EditText. A plain TextView under this ID
                    // fails the implicit cast with ClassCastException instead of returning null.
                    EditText editText = ViewBindings.findChildViewById(root, id);
                    if (editText != null) {
                        id = R.id.loading_view;
                        LoadingView loadingView = ViewBindings.findChildViewById(root, id);
                        if (loadingView != null) {
                            id = R.id.scroll_view;
                            NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
                            if (scrollView != null) {
                                id = R.id.form_button;
                                SkyStateButton button = ViewBindings.findChildViewById(root, id);
                                if (button != null) {
                                    id = R.id.toolbar;
                                    FrameLayout frame = ViewBindings.findChildViewById(root, id);
                                    if (frame != null) {
                                        id = R.id.toolbar_shadow;
                                        View view = ViewBindings.findChildViewById(root, id);
                                        if (view != null) {
                                            // The cast assumes the passed view is the layout's
                                            // ConstraintLayout root, not a child of it.
                                            return new LoadingFormBinding((ConstraintLayout) root, imageView, linearLayout, editText, loadingView, scrollView, button, frame, view);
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
        // Reached only through the labeled break, with id naming the missing child. For example,
        // R.id.loading_view becomes its package:id/loading_view name.
        String missingResourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
