/*
 * Wraps an already inflated view whose root is a ConstraintLayout and exposes its two
 * AppStyleButtons and its TextView as typed fields. bind is the only factory. It looks up each
 * child by ID in a fixed order and either returns the filled binding or throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppStyleButton firstButton;

  @NonNull
  public final AppStyleButton secondButton;

  @NonNull
  public final TextView textView;

  private DualButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppStyleButton firstButton,
      @NonNull AppStyleButton secondButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is inflated here, so rootView must already hold the layout.
   * ViewBindings.findChildViewById searches only the views beneath the root, never the root
   * itself.
   */
  @NonNull
  public static DualButtonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.first_button;
      AppStyleButton firstButton = (AppStyleButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppStyleButton secondButton = (AppStyleButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DualButtonBinding((ConstraintLayout) rootView, firstButton, secondButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
