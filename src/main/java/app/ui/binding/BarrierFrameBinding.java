/*
 * Holds typed references to a FrameLayout-rooted layout's four icons, its button and its text
 * label, all resolved once by bind from an inflated root. bind looks up eight child IDs in a fixed
 * order and keeps each found view in a local. Only when every one is present does it build the
 * binding through the private constructor. The first missing ID stops the walk and is reported by
 * name in a NullPointerException. The subscribe view is looked up separately in the constructor
 * and may stay null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyButton;

public final class BarrierFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final SkyButton button;

    @NonNull
    public final TextView label;

    /** The reader toolbar's subscribe button; only the reader's toolbar layout has one. */
    public final SkyButton subscribeView;

    private BarrierFrameBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView firstIcon,
            @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
            @NonNull LinearLayout container, @NonNull AppCompatImageView fourthIcon,
            @NonNull SkyButton button, @NonNull TextView label, @NonNull Barrier barrier) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.button = button;
        this.label = label;
        // Looked up under the root but not required, so subscribeView is null when the layout has
        // no subscribe_view child, and bind does not fail because of it.
        this.subscribeView = ViewBindings.findChildViewById(root, R.id.subscribe_view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BarrierFrameBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed null check fall through to the throw below. id
        // always holds the last ID tried, which is the first missing one. Example: if icon_start
        // and icon_second resolve but third_icon does not, the walk stops with id =
        // R.id.third_icon and that name is reported.
        missingId: {
            id = R.id.icon_start;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon != null) {
                id = R.id.icon_second;
                AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                if (secondIcon != null) {
                    id = R.id.third_icon;
                    AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                    if (thirdIcon != null) {
                        id = R.id.icon_container;
                        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            id = R.id.fourth_icon;
                            AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
                            if (fourthIcon != null) {
                                id = R.id.label_text;
                                SkyButton button = ViewBindings.findChildViewById(rootView, id);
                                if (button != null) {
                                    id = R.id.footer_text;
                                    TextView label = ViewBindings.findChildViewById(rootView, id);
                                    if (label != null) {
                                        id = R.id.barrier;
                                        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                                        if (barrier != null) {
                                            // Reached only after all eight views exist, including
                                            // the container and barrier. The cast throws
                                            // ClassCastException if the root itself is not a
                                            // FrameLayout.
                                            return new BarrierFrameBinding((FrameLayout) rootView, firstIcon, secondIcon, thirdIcon, container, fourthIcon, button, label, barrier);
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
        // getResourceName turns the numeric ID into its full package:id/entry name, so the message
        // identifies which layout child is absent.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
