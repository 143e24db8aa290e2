/*
 * Binds a ConstraintLayout that holds three avatar-and-card pairs, an icon, an action button and
 * several text views. bind walks twelve ids in a fixed order and stops at the first one that is
 * absent or null. It then reports that id by resource name instead of returning a half-filled
 * binding. Callers pass a view that is already inflated. The returned object exposes the root and
 * nine of the looked-up views as non-null final fields.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.dalroro.button.AppStyleButton;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.cardlayout.CardLinearLayout;

public final class ConstraintCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView firstAvatar;

    @NonNull
    public final CardLinearLayout firstCard;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final AppStyleButton firstButton;

    @NonNull
    public final SimpleDraweeView secondAvatar;

    @NonNull
    public final CardLinearLayout secondCard;

    @NonNull
    public final SimpleDraweeView thirdAvatar;

    @NonNull
    public final CardLinearLayout thirdCard;

    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Keeps the root and the nine views that have public fields. The Space and the two plain
     * TextViews only need to be present for bind to reach this call.
     */
    private ConstraintCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView firstAvatar, @NonNull CardLinearLayout firstCard,
            @NonNull ImageView firstIcon, @NonNull AppStyleButton firstButton,
            @NonNull SimpleDraweeView secondAvatar, @NonNull CardLinearLayout secondCard,
            @NonNull SimpleDraweeView thirdAvatar, @NonNull CardLinearLayout thirdCard,
            @NonNull Space spacer, @NonNull AppCompatTextView captionText,
            @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.firstAvatar = firstAvatar;
        this.firstCard = firstCard;
        this.firstIcon = firstIcon;
        this.firstButton = firstButton;
        this.secondAvatar = secondAvatar;
        this.secondCard = secondCard;
        this.thirdAvatar = thirdAvatar;
        this.thirdCard = thirdCard;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * findChildViewById searches inside the children of rootView1 and not the view itself, so the
     * root's own id can never satisfy one of these lookups.
     */
    @NonNull
    public static ConstraintCardBinding bind(@NonNull View rootView1) {
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        // Lookups run in the order written and stop at the first null. If avatar_2 and spacer were
        // both absent, the error would name avatar_2, because its check comes first.
        missingId: {
            id = R.id.avatar_1;
            SimpleDraweeView firstAvatar = ViewBindings.findChildViewById(rootView1, id);
            if (firstAvatar == null) {
                break missingId;
            }

            id = R.id.avatar_card_1;
            CardLinearLayout firstCard = ViewBindings.findChildViewById(rootView1, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.id.first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView1, id);
            if (firstIcon == null) {
                break missingId;
            }

            // Other bindings look up action_button too, but each search is limited to the root
            // passed in. The same id name therefore resolves to whichever view carries it in this
            // layout.
            id = R.id.action_button;
            AppStyleButton firstButton = ViewBindings.findChildViewById(rootView1, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.avatar_2;
            SimpleDraweeView secondAvatar = ViewBindings.findChildViewById(rootView1, id);
            if (secondAvatar == null) {
                break missingId;
            }

            id = R.id.avatar_card_2;
            CardLinearLayout secondCard = ViewBindings.findChildViewById(rootView1, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.id.avatar_3;
            SimpleDraweeView thirdAvatar = ViewBindings.findChildViewById(rootView1, id);
            if (thirdAvatar == null) {
                break missingId;
            }

            id = R.id.avatar_card_3;
            CardLinearLayout thirdCard = ViewBindings.findChildViewById(rootView1, id);
            if (thirdCard == null) {
                break missingId;
            }

            // The spacer must exist for bind to succeed, even though callers get no field for it.
            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView1, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.caption_text;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView1, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView1, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView1, id);
            if (footerText == null) {
                break missingId;
            }

            // Arguments are matched to the constructor by position. Three SimpleDraweeViews, three
            // CardLinearLayouts and several text views share types, so swapping two of them still
            // compiles but sends a view to the wrong field.
            return new ConstraintCardBinding((ConstraintLayout) rootView1, firstAvatar, firstCard,
                    firstIcon, firstButton, secondAvatar, secondCard, thirdAvatar, thirdCard,
                    spacer, captionText, subtitleText, footerText);
        }
        // Reached only through a break, when id holds the first missing view. For example, a
        // layout without footer_text gives a message that ends in id/footer_text.
        String missingId = rootView1.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
