/*
 * Binds an already inflated FrameLayout with one TextView under the text id, and throws a
 * NullPointerException with that id's resource name when the child is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.lanravel.fumos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextOnlyBinding implements ViewBinding {
   public final FrameLayout rootView;

   public final TextView text;

   private TextOnlyBinding(FrameLayout rootView, TextView text) {
     this.rootView = rootView;
     this.text = text;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TextOnlyBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.text;
       // The search covers the root's descendants, not the root itself, so a root that is itself
       // the TextView is not matched.
       TextView text = ViewBindings.findChildViewById(rootView, id);
       if (text == null) {
         break missingId;
       }

       // The cast throws ClassCastException if the root is not a FrameLayout.
       return new TextOnlyBinding((FrameLayout) rootView, text);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
