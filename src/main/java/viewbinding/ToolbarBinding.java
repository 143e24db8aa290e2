/*
 * Binds an existing FrameLayout toolbar tree, resolving confirm_button, toolbar and title_text in
 * that order. It throws a NullPointerException with the first missing id's resource name.
 * IncludedImageBinding and IncludedListBinding call it on their included_toolbar views.
 */
package viewbinding;

import app.lanravel.fumos.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import li.etc.skywidget.button.SkyStateButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  /**
   * Bound to confirm_button.
   */
  public final SkyStateButton button;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final FrameLayout root;

  private ToolbarBinding(FrameLayout root, SkyStateButton button, Toolbar toolbar,
      TextView titleText) {
    this.root = root;
    this.button = button;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Nothing is inflated, so rootView must already contain all three children.
   */
  public static ToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_button;
      SkyStateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          id = R.id.title_text;
          TextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText != null) {
            // The cast requires rootView to be a FrameLayout, so the included view passed by
            // either caller needs a FrameLayout root.
            return new ToolbarBinding((FrameLayout) rootView, button, toolbar, titleText);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
