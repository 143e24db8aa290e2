/*
 * Binds an inflated FrameLayout that holds a search bar: a ConstraintLayout container, a hint
 * TextView, an EditText, a LoadingView and two side texts. bind looks up each child by ID in a
 * fixed order and stops at the first one missing. It throws a NullPointerException with that ID's
 * resource name. On success every field refers to a view inside the given root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanravel.fumos.R;

import li.etc.skywidget.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Parameters run container, titleView, then inputField, while the fields are declared with
   * inputField first. Callers must match this parameter order, not the field order.
   */
  private SearchBarBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView titleView, @NonNull EditText inputField, @NonNull LoadingView loadingView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.container = container;
    this.inputField = inputField;
    this.loadingView = loadingView;
    this.titleView = titleView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Field names differ from the IDs: hint_view fills titleView, start_text fills firstText and
   * end_text fills secondText.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      // ToolbarBinding reads the same content_layout ID as a LinearLayout. Each binding checks
      // only its own layout, so this cast holds as long as this layout's view is a
      // ConstraintLayout.
      id = R.id.content_layout;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // LoginFormBinding reads input_field as a PasswordEditText. Here any EditText subclass
      // passes the cast.
      id = R.id.input_field;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SearchBarBinding((FrameLayout) rootView, container, titleView, inputField,
          loadingView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
