/*
 * Binds a profile header whose LinearLayout root holds a card container, a cover image, a follow
 * button, a theme button, a card frame, five menu buttons, a stats card and a profile image. bind
 * looks up twelve children by id in a fixed order; infoGroup needs no lookup. The first null
 * lookup ends the labeled block, and a NullPointerException names that id. Otherwise every view is
 * passed to the constructor and kept in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.button.SkyStateImageView;
import li.etc.skywidget.button.SkyStateThemeButton;
import li.etc.skywidget.cardlayout.CardConstraintLayout;
import li.etc.skywidget.cardlayout.CardFrameLayout;
import li.etc.skywidget.cardlayout.CardLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final CardLinearLayout cardContainer;

   /**
    * Found under the background_image id.
    */
   public final AppCompatImageView coverImage;

   /**
    * Found under the header_button id.
    */
   public final SkyStateButton followButton;

   /**
    * Same object as rootView, so changes made through either field affect one view.
    */
   public final LinearLayout infoGroup;

   public final SkyStateThemeButton themeButton;

   /**
    * Unlike AvatarItemBinding and CardItemBinding3, this binding keeps its card frame as a field.
    */
   public final CardFrameLayout cardFrame;

   /**
    * The five menu buttons are separate fields, first through fifth, in the order their ids are
    * checked; nothing groups them into an array.
    */
   public final SkyStateButton firstMenuButton;

   public final SkyStateButton secondMenuButton;

   public final SkyStateButton thirdMenuButton;

   public final SkyStateButton fourthMenuButton;

   public final SkyStateButton fifthMenuButton;

   public final CardConstraintLayout statsCard;

   public final SkyStateImageView profileImage;

   /**
    * Parameter order must match the call at the end of bind. The five menu parameters share the
    * SkyStateButton type, so swapping two of them still compiles.
    */
   private ProfileHeaderBinding(LinearLayout rootView, CardLinearLayout cardContainer,
       AppCompatImageView coverImage, SkyStateButton followButton, LinearLayout infoGroup,
       SkyStateThemeButton themeButton, CardFrameLayout cardFrame, SkyStateButton firstMenuButton,
       SkyStateButton secondMenuButton, SkyStateButton thirdMenuButton,
       SkyStateButton fourthMenuButton, SkyStateButton fifthMenuButton,
       CardConstraintLayout statsCard, SkyStateImageView profileImage) {
     this.rootView = rootView;
     this.cardContainer = cardContainer;
     this.coverImage = coverImage;
     this.followButton = followButton;
     this.infoGroup = infoGroup;
     this.themeButton = themeButton;
     this.cardFrame = cardFrame;
     this.firstMenuButton = firstMenuButton;
     this.secondMenuButton = secondMenuButton;
     this.thirdMenuButton = thirdMenuButton;
     this.fourthMenuButton = fourthMenuButton;
     this.fifthMenuButton = fifthMenuButton;
     this.statsCard = statsCard;
     this.profileImage = profileImage;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ProfileHeaderBinding bind(@NonNull View rootView) {
     // Tracks the last id tried, so the error message after the block names the view that failed.
     int id;
     missingId: {
       id = R.id.card_container;
       CardLinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
       if (cardContainer == null) {
         break missingId;
       }

       id = R.id.background_image;
       AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
       if (coverImage == null) {
         break missingId;
       }

       id = R.id.header_button;
       SkyStateButton followButton = ViewBindings.findChildViewById(rootView, id);
       if (followButton == null) {
         break missingId;
       }

       // The root layout itself is the info group.
       LinearLayout infoGroup = (LinearLayout) rootView;

       // Lookups resume here. A root that is not a LinearLayout has already failed with
       // ClassCastException above, before any later id is tried.
       id = R.id.theme_button;
       SkyStateThemeButton themeButton = ViewBindings.findChildViewById(rootView, id);
       if (themeButton == null) {
         break missingId;
       }

       id = R.id.card_frame;
       CardFrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
       if (cardFrame == null) {
         break missingId;
       }

       // Menu buttons are checked first to fifth, so a missing third button reports
       // third_menu_button even if the fourth and fifth are also absent.
       id = R.id.first_menu_button;
       SkyStateButton firstMenuButton = ViewBindings.findChildViewById(rootView, id);
       if (firstMenuButton == null) {
         break missingId;
       }

       id = R.id.second_menu_button;
       SkyStateButton secondMenuButton = ViewBindings.findChildViewById(rootView, id);
       if (secondMenuButton == null) {
         break missingId;
       }

       id = R.id.third_menu_button;
       SkyStateButton thirdMenuButton = ViewBindings.findChildViewById(rootView, id);
       if (thirdMenuButton == null) {
         break missingId;
       }

       id = R.id.fourth_menu_button;
       SkyStateButton fourthMenuButton = ViewBindings.findChildViewById(rootView, id);
       if (fourthMenuButton == null) {
         break missingId;
       }

       id = R.id.fifth_menu_button;
       SkyStateButton fifthMenuButton = ViewBindings.findChildViewById(rootView, id);
       if (fifthMenuButton == null) {
         break missingId;
       }

       id = R.id.stats_card;
       CardConstraintLayout statsCard = ViewBindings.findChildViewById(rootView, id);
       if (statsCard == null) {
         break missingId;
       }

       id = R.id.profile_image;
       SkyStateImageView profileImage = ViewBindings.findChildViewById(rootView, id);
       if (profileImage == null) {
         break missingId;
       }

       // rootView is cast again here, and the same object is passed as both root and infoGroup.
       return new ProfileHeaderBinding((LinearLayout) rootView, cardContainer, coverImage,
           followButton, infoGroup, themeButton, cardFrame, firstMenuButton, secondMenuButton,
           thirdMenuButton, fourthMenuButton, fifthMenuButton, statsCard, profileImage);
     }
     // Example: if stats_card is the only absent id, ten lookups pass, the eleventh breaks, and
     // the message ends with stats_card's resource name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
