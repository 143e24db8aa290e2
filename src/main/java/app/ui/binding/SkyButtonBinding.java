/*
 * Binds a FrameLayout root that holds a text label, a toolbar and two SkyButtons, each paired with
 * a FrameLayout container id. bind checks six ids in order and throws with the name of the first
 * one missing. Both containers must exist, but only the buttons, the label and the toolbar are
 * stored.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import li.etc.skywidget.button.SkyButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkyButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SkyButton button;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SkyButton secondButton;

  /**
   * Receives both FrameLayout container arguments in lookup order.
   */
  private SkyButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull FrameLayout buttonContainer, @NonNull SkyButton button, @NonNull Toolbar toolbar,
      @NonNull FrameLayout secondButtonContainer, @NonNull SkyButton secondButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.button = button;
    this.toolbar = toolbar;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkyButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bar_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.button_container;
      // button_container must be a FrameLayout; its absence stops bind before sky_button is
      // checked.
      FrameLayout buttonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.sky_button;
      SkyButton button = (SkyButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Expects the AppCompat Toolbar class, not the framework one, under this id.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.second_button_container;
      // Checked after the toolbar, so a layout that lacks both the toolbar and this container
      // reports toolbar.
      FrameLayout secondButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondButtonContainer == null) {
        break missingId;
      }

      id = R.id.second_sky_button;
      SkyButton secondButton = (SkyButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Casts the root to FrameLayout once all six lookups have succeeded.
      return new SkyButtonBinding((FrameLayout) rootView, textView, buttonContainer, button,
          toolbar, secondButtonContainer, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
