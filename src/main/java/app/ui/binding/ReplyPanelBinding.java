/*
 * Binds a reply panel laid out in a RelativeLayout that holds an avatar image, a container, a
 * CornerFrameLayout, a footer and two nested bindings. bind finds each child by id in order. The
 * reply_bar view is bound at once through LikeButtonBinding.bind, and the actions view through
 * ActionBarBinding2.bind. CardItemBinding3 calls this bind for its reply_panel child, so failures
 * here surface through that binding too.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.lanravel.fumos.R;

import li.etc.skywidget.cornerlayout.CornerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReplyPanelBinding implements ViewBinding {
   public final RelativeLayout rootView;

   /**
    * Binding for the reply_bar subtree, not a view.
    */
   public final LikeButtonBinding replyBar;

   /**
    * Found under the theme_button id.
    */
   public final AppCompatImageView avatar;

   public final FrameLayout container;

   public final CornerFrameLayout cardLayout;

   public final FrameLayout footer;

   /**
    * Gives access to the nested action bar's three state buttons, two groups and separator.
    */
   public final ActionBarBinding2 actions;

   private ReplyPanelBinding(RelativeLayout rootView, LikeButtonBinding replyBar,
       AppCompatImageView avatar, FrameLayout container, CornerFrameLayout cardLayout,
       FrameLayout footer, ActionBarBinding2 actions) {
     this.rootView = rootView;
     this.replyBar = replyBar;
     this.avatar = avatar;
     this.container = container;
     this.cardLayout = cardLayout;
     this.footer = footer;
     this.actions = actions;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ReplyPanelBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.reply_bar;
       View replyBar = ViewBindings.findChildViewById(rootView, id);
       if (replyBar == null) {
         break missingId;
       }
       // Bound before the remaining lookups, so a failure inside the reply bar surfaces before
       // theme_button, container and the rest are checked.
       LikeButtonBinding binding_replyBar = LikeButtonBinding.bind(replyBar);

       id = R.id.theme_button;
       AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
       if (avatar == null) {
         break missingId;
       }

       id = R.id.container;
       FrameLayout container = ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       id = R.id.card_layout;
       CornerFrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
       if (cardLayout == null) {
         break missingId;
       }

       id = R.id.footer;
       FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
       if (footer == null) {
         break missingId;
       }

       id = R.id.actions;
       View actions = ViewBindings.findChildViewById(rootView, id);
       if (actions == null) {
         break missingId;
       }
       // Bound last. If the actions subtree is incomplete, ActionBarBinding2.bind throws with its
       // own missing id, for example first_button.
       ActionBarBinding2 binding_actions = ActionBarBinding2.bind(actions);

       // The cast throws ClassCastException if the root is not a RelativeLayout.
       return new ReplyPanelBinding((RelativeLayout) rootView, binding_replyBar, avatar, container,
           cardLayout, footer, binding_actions);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
