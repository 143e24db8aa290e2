/*
 * Binds a loading layout rooted in a LinearLayout. bind first looks up a top image, a content
 * ConstraintLayout, a bottom image and a loading view, then seven row containers in numeric order.
 * It builds the binding only if all eleven are present. The constructor copies every found view
 * into a public final field, so callers address each cell and image directly. The first absent ID
 * aborts bind with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.skywidget.LoadingView2;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class LoadingLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Seven row containers, cell_layout_1 through cell_layout_7. They are kept as separate fields
     * rather than an array, so each is addressed by its own name.
     */
    @NonNull
    public final LinearLayout cellLayout1;

    @NonNull
    public final LinearLayout cellLayout2;

    @NonNull
    public final LinearLayout cellLayout3;

    @NonNull
    public final LinearLayout cellLayout4;

    @NonNull
    public final LinearLayout cellLayout5;

    @NonNull
    public final LinearLayout cellLayout6;

    @NonNull
    public final LinearLayout cellLayout7;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Looked up under R.id.image_view, not under an ID of its own name.
     */
    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final LoadingView2 loadingView;

    @NonNull
    public final ImageView topImage;

    /**
     * The parameter order differs from bind's lookup order: cells come first here but are searched
     * last. Eight parameters are LinearLayouts, so a misordered argument still compiles; bind's
     * argument list must follow this signature exactly.
     */
    private LoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellLayout1,
            @NonNull LinearLayout cellLayout2, @NonNull LinearLayout cellLayout3,
            @NonNull LinearLayout cellLayout4, @NonNull LinearLayout cellLayout5,
            @NonNull LinearLayout cellLayout6, @NonNull LinearLayout cellLayout7,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView bottomImage,
            @NonNull LoadingView2 loadingView, @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.cellLayout1 = cellLayout1;
        this.cellLayout2 = cellLayout2;
        this.cellLayout3 = cellLayout3;
        this.cellLayout4 = cellLayout4;
        this.cellLayout5 = cellLayout5;
        this.cellLayout6 = cellLayout6;
        this.cellLayout7 = cellLayout7;
        this.contentLayout = contentLayout;
        this.bottomImage = bottomImage;
        this.loadingView = loadingView;
        this.topImage = topImage;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Returns the LinearLayout root as a View, as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * rootView must be a LinearLayout, because it is cast to one when the binding is built. The
     * eleven IDs are looked up beneath it, the four single views first.
     */
    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The nested checks make the return reachable only when all eleven views exist. Any null
        // leaves this block with id at the failed lookup.
        missingId: {
            id = R.id.top_image;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage != null) {
                id = R.id.content_layout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = R.id.image_view;
                    ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
                    if (bottomImage != null) {
                        id = R.id.loading_view;
                        LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
                        if (loadingView != null) {
                            // The seven cell lookups run in numeric order. If several cells are
                            // absent, only the lowest-numbered one is reported.
                            id = R.id.cell_layout_1;
                            LinearLayout cellLayout1 = ViewBindings.findChildViewById(rootView, id);
                            if (cellLayout1 != null) {
                                id = R.id.cell_layout_2;
                                LinearLayout cellLayout2 = ViewBindings.findChildViewById(rootView, id);
                                if (cellLayout2 != null) {
                                    id = R.id.cell_layout_3;
                                    LinearLayout cellLayout3 = ViewBindings.findChildViewById(rootView, id);
                                    if (cellLayout3 != null) {
                                        id = R.id.cell_layout_4;
                                        LinearLayout cellLayout4 = ViewBindings.findChildViewById(rootView, id);
                                        if (cellLayout4 != null) {
                                            id = R.id.cell_layout_5;
                                            LinearLayout cellLayout5 = ViewBindings.findChildViewById(rootView, id);
                                            if (cellLayout5 != null) {
                                                id = R.id.cell_layout_6;
                                                LinearLayout cellLayout6 = ViewBindings.findChildViewById(rootView, id);
                                                if (cellLayout6 != null) {
                                                    id = R.id.cell_layout_7;
                                                    LinearLayout cellLayout7 = ViewBindings.findChildViewById(rootView, id);
                                                    if (cellLayout7 != null) {
                                                        // The cast comes after every lookup, so a root of
                                                        // the wrong type throws ClassCastException only once
                                                        // all children were found.
                                                        return new LoadingLayoutBinding((LinearLayout) rootView,
                                                                cellLayout1, cellLayout2, cellLayout3, cellLayout4,
                                                                cellLayout5, cellLayout6, cellLayout7, contentLayout,
                                                                bottomImage, loadingView, topImage);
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
        // Example: if the four single views and cells 1 to 3 are present but cell 4 is absent,
        // eight lookups succeed and the ninth fails. The message names cell_layout_4, and cells 5
        // to 7 are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
