/*
 * Binds an inflated FrameLayout that holds a toolbar area: a LinearLayout, two inner FrameLayouts,
 * a SkyStateButton, a SwitchCompat and an AppCompat Toolbar. bind looks up six child IDs in a
 * fixed order and throws with the resource name of the first one absent. Otherwise it passes them
 * to the private constructor, and every field is then non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SkyStateButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order is contentLayout, toolbarLayout, actionButton, frameLayout, switchView,
   * toolbar, which matches the lookup order but not the field order.
   */
  private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout toolbarLayout, @NonNull SkyStateButton actionButton,
      @NonNull FrameLayout frameLayout, @NonNull SwitchCompat switchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.toolbarLayout = toolbarLayout;
    this.switchView = switchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // toolbar_layout and frame_layout are separate FrameLayouts below the root. Neither of them
      // is rootView, because findChildViewById never returns the root itself.
      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // toolbar_button fills actionButton, so the field name does not follow the ID.
      id = R.id.toolbar_button;
      SkyStateButton actionButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The view must be the androidx.appcompat Toolbar imported above. An android.widget.Toolbar
      // under this ID throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ToolbarBinding((FrameLayout) rootView, contentLayout, toolbarLayout, actionButton,
          frameLayout, switchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
