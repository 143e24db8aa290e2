/*
 * Binds a password dialog in a CoordinatorLayout and exposes a back icon, a password input and a
 * title. bind checks the three children by id in order. It builds the binding only when all three
 * are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.text.PasswordEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordDialogBinding implements ViewBinding {
   public final CoordinatorLayout rootView;

   public final AppCompatImageView backIcon;

   /**
    * Found under the input id, which ComposeBinding also uses for its text input.
    */
   public final PasswordEditText passwordInput;

   public final TextView title;

   private PasswordDialogBinding(CoordinatorLayout rootView, AppCompatImageView backIcon,
       PasswordEditText passwordInput, TextView title) {
     this.rootView = rootView;
     this.backIcon = backIcon;
     this.passwordInput = passwordInput;
     this.title = title;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static PasswordDialogBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.back_icon;
       AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
       if (backIcon == null) {
         break missingId;
       }

       id = R.id.input;
       PasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
       if (passwordInput == null) {
         break missingId;
       }

       // The title is looked up by dialog_title, while PasswordLoginBinding uses the title id for
       // its title field.
       id = R.id.dialog_title;
       TextView title = ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }

       // The cast throws ClassCastException if the root is not a CoordinatorLayout.
       return new PasswordDialogBinding((CoordinatorLayout) rootView, backIcon, passwordInput,
           title);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
