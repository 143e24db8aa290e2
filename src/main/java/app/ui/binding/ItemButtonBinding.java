/*
 * Inflates a small item layout and exposes its action button and label text. inflate creates the
 * view tree with no parent, checks the three children by id in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemButtonBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final AppStyleButton actionButton;

   /**
    * Looked up by the title id.
    */
   public final TextView label;

   // The icon view is required by the layout but not kept as a field.
   private ItemButtonBinding(ConstraintLayout rootView, ImageView icon,
       AppStyleButton actionButton, TextView label) {
     this.rootView = rootView;
     this.actionButton = actionButton;
     this.label = label;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent the root is inflated detached, and its XML layout params are not turned
     // into LayoutParams; callers add getRoot() to a container themselves.
     View rootView = inflater.inflate(R.layout.item_button, null, false);
     int id;
     missingId: {
       // The icon is searched first, so a layout lacking it fails here before action_button is
       // checked.
       id = R.id.image;
       ImageView icon = ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }

       id = R.id.action_button;
       AppStyleButton actionButton = ViewBindings.findChildViewById(rootView, id);
       if (actionButton == null) {
         break missingId;
       }

       id = R.id.title;
       TextView label = ViewBindings.findChildViewById(rootView, id);
       if (label == null) {
         break missingId;
       }

       // The cast throws ClassCastException if the root is not a ConstraintLayout.
       return new ItemButtonBinding((ConstraintLayout) rootView, icon, actionButton, label);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
