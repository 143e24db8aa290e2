/*
 * Inflates the item_discovery_leader_board layout against a parent without attaching it, and binds
 * the card root and its flex tag container. The footer_text child must also be present, or a
 * NullPointerException names whichever of the two ids is missing first.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.flexbox.FlexboxLayout;

import li.etc.skywidget.cardlayout.CardLinearLayout;

public final class CardItemBinding implements androidx.viewbinding.ViewBinding {
    public final CardLinearLayout rootView;
    public final FlexboxLayout tagContainer;

    private CardItemBinding(CardLinearLayout cardLinearLayout,
                            CardLinearLayout cardLinearLayout2, FrameLayout frameLayout,
                            FlexboxLayout flexboxLayout) {
        this.rootView = cardLinearLayout;
        this.tagContainer = flexboxLayout;
    }

    public static CardItemBinding inflate(LayoutInflater layoutInflater,
                                          ViewGroup viewGroup) {
        // Passing the parent lets its layout parameters be generated for the root, while
        // attachToRoot false leaves adding the view to the caller.
        View inflate = layoutInflater.inflate(R.layout.item_discovery_leader_board, viewGroup, false);
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException rather than the missing-view message.
        CardLinearLayout cardLinearLayout = (CardLinearLayout) inflate;
        int i = R.id.footer_text;
        // In this layout, footer_text must be a FrameLayout.
        FrameLayout contentLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (contentLayout != null) {
            i = R.id.tag_container;
            FlexboxLayout tagContainer = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (tagContainer != null) {
                // The root is passed as both the root and the card argument.
                return new CardItemBinding(cardLinearLayout, cardLinearLayout, contentLayout,
                        tagContainer);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public CardLinearLayout getRoot() {
        return this.rootView;
    }
}
