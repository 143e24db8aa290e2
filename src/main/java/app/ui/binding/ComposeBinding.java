/*
 * Binds a compose screen held in a FrameLayout: a close icon, a submit button, a text input, an
 * icon, two fragment containers and a divider. bind searches the root's descendants for each id in
 * turn. The first lookup that returns null ends the search and raises a NullPointerException whose
 * message carries that id's resource name. When every child is found, all seven are stored in
 * public final fields alongside the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeBinding implements ViewBinding {
   public final FrameLayout rootView;

   public final AppCompatImageView closeIcon;

   public final SkyStateButton submitButton;

   public final AppCompatEditText input;

   public final ImageView icon;

   /**
    * Looked up by the fragment_1 id; fragmentBottom uses fragment_2.
    */
   public final FragmentContainerView fragmentTop;

   public final FragmentContainerView fragmentBottom;

   /**
    * Typed as a plain View, so any view class is accepted under the divider id.
    */
   public final View divider;

   private ComposeBinding(FrameLayout rootView, AppCompatImageView closeIcon,
       SkyStateButton submitButton, AppCompatEditText input, ImageView icon,
       FragmentContainerView fragmentTop, FragmentContainerView fragmentBottom, View divider) {
     this.rootView = rootView;
     this.closeIcon = closeIcon;
     this.submitButton = submitButton;
     this.input = input;
     this.icon = icon;
     this.fragmentTop = fragmentTop;
     this.fragmentBottom = fragmentBottom;
     this.divider = divider;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ComposeBinding bind(@NonNull View rootView) {
     // Stays set to the most recent id so that the error path can report the view that failed.
     int id;
     missingId: {
       id = R.id.close_icon;
       AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
       if (closeIcon == null) {
         break missingId;
       }

       id = R.id.submit_button;
       SkyStateButton submitButton = ViewBindings.findChildViewById(rootView, id);
       if (submitButton == null) {
         break missingId;
       }

       id = R.id.input;
       AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
       if (input == null) {
         break missingId;
       }

       id = R.id.icon;
       ImageView icon = ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }

       // The two containers are only found by id; this method attaches no fragments to them.
       id = R.id.fragment_1;
       FragmentContainerView fragmentTop = ViewBindings.findChildViewById(rootView, id);
       if (fragmentTop == null) {
         break missingId;
       }

       id = R.id.fragment_2;
       FragmentContainerView fragmentBottom = ViewBindings.findChildViewById(rootView, id);
       if (fragmentBottom == null) {
         break missingId;
       }

       id = R.id.divider;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       // The cast throws ClassCastException if the root is not a FrameLayout.
       return new ComposeBinding((FrameLayout) rootView, closeIcon, submitButton, input, icon,
           fragmentTop, fragmentBottom, divider);
     }
     // Example: if only submit_button is absent, close_icon passes, the break fires at
     // submit_button, and the message ends with that id's full resource name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
