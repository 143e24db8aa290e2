/*
 * Binds a ConstraintLayout-rooted list screen made of a header image, a title, an embedded header
 * card, a toolbar, a state button and a RecyclerView, plus several text, image and layout views
 * that bind also requires. bind looks up seventeen children in a fixed order. The header child is
 * turned into its own VipCardBinding3 right after it is found, so the nested binding exists before
 * the remaining lookups run. When all children are present, the private constructor exposes the
 * root, the nested header binding and six views. Otherwise a NullPointerException names the first
 * missing ID.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.etc.skywidget.button.SkyStateButton;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * A nested binding built from the header_view child rather than a view, so the header's own
     * children are reached through it.
     */
    @NonNull
    public final VipCardBinding3 header;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final SkyStateButton button;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView list;

    /**
     * Arguments follow bind's lookup order. title is the title_layout view, subtitle the
     * list_text_2 view, button the sky_state_button view and list the list_recycler view.
     */
    private RecyclerListBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
            @NonNull TextView title, @NonNull VipCardBinding3 header, @NonNull View divider,
            @NonNull TextView subtitle,
            @NonNull SkyStateButton button, @NonNull Toolbar toolbar, @NonNull TextView statusTop,
            @NonNull TextView statusBottom, @NonNull ImageView placeholder,
            @NonNull LinearLayout container, @NonNull TextView rowTitle,
            @NonNull RecyclerView list, @NonNull TextView rowTitle2,
            @NonNull TextView rowBadge, @NonNull TextView rowSubtitle,
            @NonNull ImageView rowIcon) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.header = header;
        this.subtitle = subtitle;
        this.button = button;
        this.toolbar = toolbar;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Takes an already inflated root and must be called with the layout's top view. It neither
     * inflates nor attaches anything.
     */
    @NonNull
    public static RecyclerListBinding bind(@NonNull View root) {
        int id;
        // id tracks the ID about to be looked up, so any failed null check leaves the first
        // missing child's ID for the message. Example: a layout lacking list_linear passes the
        // first ten lookups and reports list_linear.
        missingId: {
            id = R.id.header_image;
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                id = R.id.title_layout;
                // title_layout is read as a TextView. A view of another type under this ID fails
                // the implicit cast with ClassCastException rather than producing null.
                TextView textView = ViewBindings.findChildViewById(root, id);
                if (textView != null) {
                    id = R.id.header_view;
                    View view = ViewBindings.findChildViewById(root, id);
                    if (view != null) {
                        // The header binding is created as soon as header_view is found, before
                        // divider_view and the later IDs are checked. Anything
                        // VipCardBinding3.bind throws propagates from here, ahead of the checks
                        // for those later IDs.
                        VipCardBinding3 headerBinding = VipCardBinding3.bind(view);
                        id = R.id.divider_view;
                        View view2 = ViewBindings.findChildViewById(root, id);
                        if (view2 != null) {
                            id = R.id.list_text_2;
                            TextView textView2 = ViewBindings.findChildViewById(root, id);
                            if (textView2 != null) {
                                id = R.id.sky_state_button;
                                SkyStateButton skyStateButton = ViewBindings.findChildViewById(root, id);
                                if (skyStateButton != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                                    if (toolbar != null) {
                                        id = R.id.list_text_4;
                                        TextView textView4 = ViewBindings.findChildViewById(root, id);
                                        if (textView4 != null) {
                                            id = R.id.list_text_5;
                                            TextView textView5 = ViewBindings.findChildViewById(root, id);
                                            if (textView5 != null) {
                                                id = R.id.list_image_2;
                                                ImageView imageView2 = ViewBindings.findChildViewById(root, id);
                                                if (imageView2 != null) {
                                                    id = R.id.list_linear;
                                                    LinearLayout linearLayout = ViewBindings.findChildViewById(root, id);
                                                    if (linearLayout != null) {
                                                        id = R.id.list_text_6;
                                                        TextView textView6 = ViewBindings.findChildViewById(root, id);
                                                        if (textView6 != null) {
                                                            id = R.id.list_recycler;
                                                            // list_recycler is the only RecyclerView in the
                                                            // lookup, and it becomes the list field.
                                                            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                                                            if (recyclerView != null) {
                                                                id = R.id.list_text_7;
                                                                TextView textView7 = ViewBindings.findChildViewById(root, id);
                                                                if (textView7 != null) {
                                                                    id = R.id.list_text_8;
                                                                    TextView textView8 = ViewBindings.findChildViewById(root, id);
                                                                    if (textView8 != null) {
                                                                        id = R.id.list_text_9;
                                                                        TextView textView9 = ViewBindings.findChildViewById(root, id);
                                                                        if (textView9 != null) {
                                                                            id = R.id.list_image_3;
                                                                            ImageView imageView3 = ViewBindings.findChildViewById(root, id);
                                                                            if (imageView3 != null) {
                                                                                // Reached only when all seventeen lookups succeeded.
                                                                                // The root must itself be a ConstraintLayout for the
                                                                                // cast to hold.
                                                                                return new RecyclerListBinding((ConstraintLayout) root, imageView, textView, headerBinding, view2, textView2, skyStateButton, toolbar, textView4, textView5, imageView2, linearLayout, textView6, recyclerView, textView7, textView8, textView9, imageView3);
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
                }
            }
            break missingId;
        }
        // The failing ID is converted to its full resource name, for example
        // package:id/list_text_8 when that child is the first one absent.
        String missingResourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
