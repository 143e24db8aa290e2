/*
 * Typed holder for a LinearLayout that carries three state buttons, two inner linear groups and a
 * separator image. The static bind method looks up each child by resource id in a fixed order. It
 * stops at the first child that is absent and throws a NullPointerException naming it; otherwise
 * it builds an instance whose public final fields hold the found views. ReplyPanelBinding calls
 * bind on its actions child, so a missing view here also makes that panel's binding fail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding2 implements ViewBinding {
   /**
    * Same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
    */
   public final LinearLayout rootView;

   public final SkyStateButton firstButton;

   public final LinearLayout firstGroup;

   public final SkyStateButton secondButton;

   public final ImageView separator;

   public final LinearLayout secondGroup;

   public final SkyStateButton thirdButton;

   private ActionBarBinding2(LinearLayout rootView, SkyStateButton firstButton,
       LinearLayout firstGroup, SkyStateButton secondButton, ImageView separator,
       LinearLayout secondGroup, SkyStateButton thirdButton) {
     this.rootView = rootView;
     this.firstButton = firstButton;
     this.firstGroup = firstGroup;
     this.secondButton = secondButton;
     this.separator = separator;
     this.secondGroup = secondGroup;
     this.thirdButton = thirdButton;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActionBarBinding2 bind(@NonNull View rootView) {
     // id always holds the last id tried, so after a break it is the id of the first missing view,
     // and the message names that one.
     int id;
     // Each failed lookup breaks out of this labeled block, skips the return and reaches the throw
     // below; only a full pass returns from inside it.
     missingId: {
       id = R.id.first_button;
       SkyStateButton firstButton = ViewBindings.findChildViewById(rootView, id);
       if (firstButton == null) {
         break missingId;
       }

       id = R.id.first_group;
       LinearLayout firstGroup = ViewBindings.findChildViewById(rootView, id);
       if (firstGroup == null) {
         break missingId;
       }

       id = R.id.second_button;
       SkyStateButton secondButton = ViewBindings.findChildViewById(rootView, id);
       if (secondButton == null) {
         break missingId;
       }

       id = R.id.separator;
       ImageView separator = ViewBindings.findChildViewById(rootView, id);
       if (separator == null) {
         break missingId;
       }

       id = R.id.second_group;
       LinearLayout secondGroup = ViewBindings.findChildViewById(rootView, id);
       if (secondGroup == null) {
         break missingId;
       }

       id = R.id.third_button;
       SkyStateButton thirdButton = ViewBindings.findChildViewById(rootView, id);
       if (thirdButton == null) {
         break missingId;
       }

       // The cast throws ClassCastException if the root is not a LinearLayout, even when every
       // child was found.
       return new ActionBarBinding2((LinearLayout) rootView, firstButton, firstGroup, secondButton,
           separator, secondGroup, thirdButton);
     }
     // getResourceName turns the numeric id into its package:type/entry form for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
