/*
 * Binds a password login screen: a back icon, a password input, a forgot label and a title under a
 * CoordinatorLayout. bind walks the four ids in order. It returns a filled binding when every
 * lookup succeeds, and otherwise throws a NullPointerException whose message is the resource name
 * of the first missing id. It needs the same back_icon and input ids as PasswordDialogBinding,
 * plus forgot_label and title.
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

public final class PasswordLoginBinding implements ViewBinding {
   public final CoordinatorLayout rootView;

   public final AppCompatImageView backIcon;

   public final PasswordEditText passwordInput;

   public final TextView forgotLabel;

   public final TextView title;

   private PasswordLoginBinding(CoordinatorLayout rootView, AppCompatImageView backIcon,
       PasswordEditText passwordInput, TextView forgotLabel, TextView title) {
     this.rootView = rootView;
     this.backIcon = backIcon;
     this.passwordInput = passwordInput;
     this.forgotLabel = forgotLabel;
     this.title = title;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static PasswordLoginBinding bind(@NonNull View rootView) {
     // Holds the current id so that the throw can report it.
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

       // Checked before title, so if both are absent the message names forgot_label.
       id = R.id.forgot_label;
       TextView forgotLabel = ViewBindings.findChildViewById(rootView, id);
       if (forgotLabel == null) {
         break missingId;
       }

       id = R.id.title;
       TextView title = ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }

       // The cast throws ClassCastException if the root is not a CoordinatorLayout.
       return new PasswordLoginBinding((CoordinatorLayout) rootView, backIcon, passwordInput,
           forgotLabel, title);
     }
     // Example: a layout whose only missing child is title breaks at the fourth check and reports
     // title's resource name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
