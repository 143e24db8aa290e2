/*
 * Binds a view whose root is a VipCardLayout and exposes its left and right LinearLayouts. bind
 * requires left_layout and then right_layout, and reports the first one absent by resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.background.VipCardLayout;

public final class VipCardBinding implements ViewBinding {
    @NonNull
    public final VipCardLayout rootView;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Private, so only bind calls it, after both layouts have been found.
     */
    private VipCardBinding(@NonNull VipCardLayout rootView, @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    @NonNull
    public VipCardLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.left_layout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout != null) {
                id = R.id.right_layout;
                LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                if (rightLayout != null) {
                    // The root cast requires a VipCardLayout. The two child layouts share a type,
                    // so their argument order decides which is left and which is right.
                    return new VipCardBinding((VipCardLayout) rootView, leftLayout, rightLayout);
                }
            }
        }
        // For example, a missing right_layout leaves id at R.id.right_layout, and the message ends
        // with id/right_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
