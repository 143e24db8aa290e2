/*
 * Wraps an already inflated view tree that holds six state buttons and checks that every expected
 * child exists before it hands out typed references. The static bind walks the ids in a fixed
 * order, casts each found view to its declared widget type, and stops at the first one that is
 * absent. On success it passes all eleven children to the private constructor, which stores the
 * root and the six buttons. The three spacers and two divider views are required by bind but are
 * not exposed as fields. All fields are final and set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonGridBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkyStateButton firstButton;

  @NonNull
  public final SkyStateButton secondButton;

  @NonNull
  public final SkyStateButton thirdButton;

  @NonNull
  public final SkyStateButton fourthButton;

  @NonNull
  public final SkyStateButton fifthButton;

  @NonNull
  public final SkyStateButton sixthButton;

  /**
   * Takes the children in the same order that bind looks them up, so each argument position
   * matches one id in bind.
   */
  private ButtonGridBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SkyStateButton firstButton, @NonNull Space space3, @NonNull SkyStateButton secondButton,
      @NonNull View line1, @NonNull View line2, @NonNull SkyStateButton thirdButton,
      @NonNull Space space1, @NonNull SkyStateButton fourthButton, @NonNull SkyStateButton fifthButton,
      @NonNull Space space2, @NonNull SkyStateButton sixthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGridBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    // Any null lookup leaves this labeled block through break. Because id is assigned before every
    // lookup, it still holds the failing id when control reaches the throw. The only way out of
    // the block without a break is the return, so the throw runs only when a child is missing.
    missingId: {
      id = R.id.grid_button_1;
      // If a child has this id but is not a SkyStateButton, the cast throws ClassCastException
      // instead of reaching the missing-view path.
      SkyStateButton firstButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.grid_layer_3;
      Space layer3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (layer3 == null) {
        break missingId;
      }

      id = R.id.grid_button_2;
      SkyStateButton secondButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.grid_button_3;
      SkyStateButton thirdButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.grid_layer_1;
      Space layer1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (layer1 == null) {
        break missingId;
      }

      id = R.id.grid_button_4;
      SkyStateButton fourthButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.grid_button_5;
      SkyStateButton fifthButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.grid_layer_2;
      Space layer2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (layer2 == null) {
        break missingId;
      }

      id = R.id.grid_button_6;
      SkyStateButton sixthButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      // The root given to bind must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all eleven lookups have succeeded.
      return new ButtonGridBinding2((ConstraintLayout) rootView, firstButton, layer3, secondButton,
          line1, line2, thirdButton, layer1, fourthButton, fifthButton, layer2, sixthButton);
    }
    // The label and this local share the name missingId, which Java allows because labels have
    // their own namespace. getResourceName turns the numeric id into its full resource name for
    // the message. For example, a layout that has grid_button_1 but lacks grid_layer_3 fails on
    // the second lookup and reports grid_layer_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
