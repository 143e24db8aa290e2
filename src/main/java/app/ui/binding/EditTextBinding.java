/*
 * Binds an existing view tree rooted in a FrameLayout that holds an image view, a button, an edit
 * field and a text view, and exposes all four as final fields. bind looks them up in a fixed
 * order, casts each to its type, and throws with the name of the first id it cannot find.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.lanravel.dalroro.button.AppStyleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppStyleButton button;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextView textView;

  private EditTextBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppStyleButton button, @NonNull AppCompatEditText editText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_compat_image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.action_button;
      // The child under action_button must be an AppStyleButton, or this cast throws
      // ClassCastException before the remaining ids are checked.
      AppStyleButton button = (AppStyleButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // If the child under edit_text is not an AppCompatEditText, this cast throws
      // ClassCastException.
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout for this cast to succeed.
      return new EditTextBinding((FrameLayout) rootView, imageView, button, editText, textView);
    }
    // Reached only through a break, when id holds the first of the four ids whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
