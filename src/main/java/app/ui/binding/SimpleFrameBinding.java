/*
 * Inflates a layout whose only bound view is a FrameLayout and wraps it. There are no child
 * lookups, so the only failure cases are a null result from inflate and a root of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.lanravel.fumos.R;

import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   private SimpleFrameBinding(@NonNull FrameLayout rootView) {
     this.rootView = rootView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static SimpleFrameBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent) {
     View root = inflater.inflate(R.layout.simple_frame, parent, false);
     // Throws a NullPointerException with the message rootView if inflation returned null.
     Objects.requireNonNull(root, "rootView");

     // The cast throws ClassCastException if the layout root is not a FrameLayout.
     return new SimpleFrameBinding((FrameLayout) root);
   }
}
