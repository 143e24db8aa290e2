/*
 * Inflates the avatar item layout and wraps its avatar image, follow button, banner image and name
 * text in public final fields. inflate builds the view tree without attaching it to the parent. It
 * then checks each required child by id in order and throws a NullPointerException naming the
 * first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lanravel.fumos.R;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateThemeButton;
import li.etc.skywidget.cardlayout.CardFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarItemBinding implements ViewBinding {
   public final RelativeLayout rootView;

   public final SimpleDraweeView avatar;

   public final SkyStateThemeButton followButton;

   /**
    * Found under the image id, not under an id named after the banner.
    */
   public final SimpleDraweeView banner;

   public final TextView nameText;

   // The card frame is required by the layout but not kept as a field.
   private AvatarItemBinding(RelativeLayout rootView, SimpleDraweeView avatar,
       SkyStateThemeButton followButton, SimpleDraweeView banner, TextView nameText,
       CardFrameLayout cardFrame) {
     this.rootView = rootView;
     this.avatar = avatar;
     this.followButton = followButton;
     this.banner = banner;
     this.nameText = nameText;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent) {
     // attachToRoot is false, so parent only supplies layout params for the root and the caller
     // adds getRoot() to a container itself; parent may be null, and then the root gets no layout
     // params from it.
     View rootView = inflater.inflate(R.layout.avatar_item, parent, false);
     int id;
     // A break from any lookup lands at the throw with id set to the missing view. For example, a
     // layout without name_text fails with that id's name even though avatar, follow_button and
     // image were all found.
     missingId: {
       id = R.id.avatar;
       SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
       if (avatar == null) {
         break missingId;
       }

       id = R.id.follow_button;
       SkyStateThemeButton followButton = ViewBindings.findChildViewById(rootView, id);
       if (followButton == null) {
         break missingId;
       }

       id = R.id.image;
       SimpleDraweeView banner = ViewBindings.findChildViewById(rootView, id);
       if (banner == null) {
         break missingId;
       }

       id = R.id.name_text;
       TextView nameText = ViewBindings.findChildViewById(rootView, id);
       if (nameText == null) {
         break missingId;
       }

       // Checked last, so a layout missing both name_text and banner_frame reports name_text.
       id = R.id.banner_frame;
       CardFrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
       if (cardFrame == null) {
         break missingId;
       }

       // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
       return new AvatarItemBinding((RelativeLayout) rootView, avatar, followButton, banner,
           nameText, cardFrame);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
