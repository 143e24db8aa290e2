/*
 * Inflates a FrameLayout holding one TextView and exposes both. inflate leaves the new root
 * unattached, finds the text child by id, and throws a NullPointerException naming that id if it
 * is absent. TextOnlyBinding binds the same id on a view that is already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lanravel.fumos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding implements ViewBinding {
   public final FrameLayout rootView;

   public final TextView text;

   private TextItemBinding(FrameLayout rootView, TextView text) {
     this.rootView = rootView;
     this.text = text;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent) {
     // parent only supplies layout params; with attachToRoot false, adding the view to a container
     // is left to the caller.
     View rootView = inflater.inflate(R.layout.text_item, parent, false);
     int id;
     missingId: {
       id = R.id.text;
       TextView text = ViewBindings.findChildViewById(rootView, id);
       if (text == null) {
         break missingId;
       }

       // The cast throws ClassCastException if the root is not a FrameLayout.
       return new TextItemBinding((FrameLayout) rootView, text);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
