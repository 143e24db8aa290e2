/*
 * Binds a FrameLayout root that holds a text view, a drawee image and a toolbar, and exposes all
 * three as final fields. bind looks up the three ids in order and throws with the name of the
 * first one missing.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarImageBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull SimpleDraweeView image, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.textView = textView;
    this.image = image;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edit_field;
      // Bound from edit_field with a TextView cast, which also accepts an EditText because
      // EditText extends TextView.
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.image;
      // The child under image must be a SimpleDraweeView, or the cast throws ClassCastException.
      SimpleDraweeView image = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException here.
      return new ToolbarImageBinding((FrameLayout) rootView, textView, image, toolbar);
    }
    // Reached only through a break, so id holds the first of edit_field, image or toolbar that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
