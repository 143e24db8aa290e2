/*
 * Binds an already inflated card layout: a cover image, an avatar image, a badge and a nested
 * reply panel. bind resolves each child by id in order. The reply panel view is handed to
 * ReplyPanelBinding.bind, which in turn binds its own action bar, so a missing view anywhere in
 * that nested tree throws before this binding exists.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanravel.fumos.R;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.cardlayout.CardFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 implements ViewBinding {
   public final ConstraintLayout rootView;

   public final SimpleDraweeView coverImage;

   public final SimpleDraweeView avatar;

   /**
    * Nested binding for the reply panel subtree, not a View; its root view is reached through
    * replyPanel.getRoot().
    */
   public final ReplyPanelBinding replyPanel;

   public final AppCompatImageView badge;

   // The card frame is required by the layout but not kept as a field.
   private CardItemBinding3(ConstraintLayout rootView, SimpleDraweeView coverImage,
       SimpleDraweeView avatar, ReplyPanelBinding replyPanel, AppCompatImageView badge,
       CardFrameLayout cardFrame) {
     this.rootView = rootView;
     this.coverImage = coverImage;
     this.avatar = avatar;
     this.replyPanel = replyPanel;
     this.badge = badge;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static CardItemBinding3 bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.cover_image;
       SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
       if (coverImage == null) {
         break missingId;
       }

       id = R.id.image;
       // The avatar field is looked up by the image id.
       SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
       if (avatar == null) {
         break missingId;
       }

       id = R.id.reply_panel;
       View replyPanel = ViewBindings.findChildViewById(rootView, id);
       if (replyPanel == null) {
         break missingId;
       }
       // Called before badge and image_frame are checked, so a missing view inside the reply panel
       // throws from ReplyPanelBinding.bind with the panel's own missing id, even if badge is also
       // absent.
       ReplyPanelBinding binding_replyPanel = ReplyPanelBinding.bind(replyPanel);

       id = R.id.badge;
       AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
       if (badge == null) {
         break missingId;
       }

       id = R.id.image_frame;
       CardFrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
       if (cardFrame == null) {
         break missingId;
       }

       // The cast throws ClassCastException when the root is not a ConstraintLayout.
       return new CardItemBinding3((ConstraintLayout) rootView, coverImage, avatar,
           binding_replyPanel, badge, cardFrame);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
