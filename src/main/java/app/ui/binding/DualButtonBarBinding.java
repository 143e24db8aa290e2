/*
 * Binds two AppStyleButtons found under a LinearLayout root. bind checks left_button first and
 * then the id label_text for rightButton. It throws, naming whichever lookup failed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

public final class DualButtonBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppStyleButton leftButton;

  @NonNull
  public final AppStyleButton rightButton;

  private DualButtonBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppStyleButton leftButton, @NonNull AppStyleButton rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualButtonBarBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that was not found. With left_button missing, the
    // message names left_button and label_text is never searched.
    int id;
    missingId: {
      id = R.id.left_button;
      AppStyleButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.label_text;
      // rightButton is taken from the view with id label_text. That view must be an
      // AppStyleButton, or this assignment throws ClassCastException.
      AppStyleButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // ClassCastException results here if rootView is not a LinearLayout.
      return new DualButtonBarBinding((LinearLayout) rootView, leftButton, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
