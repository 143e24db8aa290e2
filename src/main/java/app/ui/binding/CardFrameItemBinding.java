/*
 * Inflates the popup_story_reader_guide layout and binds its card layout, image and secondary
 * text. It throws a NullPointerException naming the first required child that is not found.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import li.etc.skywidget.cardlayout.CardFrameLayout;

public final class CardFrameItemBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final CardFrameLayout contentLayout;
    public final ImageView imageView;
    public final TextView titleView;

    private CardFrameItemBinding(FrameLayout frameLayout,
                                 CardFrameLayout cardLayout, ImageView imageView, TextView titleView) {
        this.rootView = frameLayout;
        this.contentLayout = cardLayout;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public static CardFrameItemBinding inflate(LayoutInflater layoutInflater) {
        int i;
        // Inflated with no parent and without attaching, so the caller decides where the root goes
        // and the root's own layout parameters are not applied.
        View inflate = layoutInflater.inflate(R.layout.popup_story_reader_guide, null, false);
        CardFrameLayout cardLayout = (CardFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.linear_layout);
        if (cardLayout != null) {
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.image);
            if (imageView != null) {
                // The secondary_text view becomes titleView.
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.secondary_text);
                if (textView != null) {
                    // The inflated root must be a FrameLayout.
                    return new CardFrameItemBinding((FrameLayout) inflate, cardLayout,
                            imageView, textView);
                }
                // Each failed lookup sets i in its own branch, which gives the same
                // first-missing-id message as the other bindings.
                i = R.id.secondary_text;
            } else {
                i = R.id.image;
            }
        } else {
            i = R.id.linear_layout;
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
