/*
 * Gives typed access to an AppStyleButton and a TextView inside a LinearLayout root. bind searches
 * the root's children for style_button, then label_text, and stops at the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

public final class ButtonBarBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppStyleButton actionButton;

  @NonNull
  public final TextView labelText;

  private ButtonBarBinding2(@NonNull LinearLayout rootView, @NonNull AppStyleButton actionButton,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding2 bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that failed, so
    // the constructor call is skipped.
    missingId: {
      id = R.id.style_button;
      AppStyleButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ButtonBarBinding2((LinearLayout) rootView, actionButton, labelText);
    }
    // When style_button is missing, label_text is never searched, so the message names
    // style_button only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
