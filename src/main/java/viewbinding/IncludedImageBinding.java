/*
 * Binds a FrameLayout tree that contains two included layouts. It wraps the view with id photo in
 * LargeImageBinding and the view with id included_toolbar in ToolbarBinding. Each nested bind does
 * its own checks, so its exceptions propagate out of this call.
 */
package viewbinding;

import app.lanravel.fumos.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludedImageBinding implements ViewBinding {
  public final LargeImageBinding includedImage;

  public final ToolbarBinding includedToolbar;

  public final FrameLayout root;

  private IncludedImageBinding(FrameLayout root, LargeImageBinding includedImage,
      ToolbarBinding includedToolbar) {
    this.root = root;
    this.includedImage = includedImage;
    this.includedToolbar = includedToolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static IncludedImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photo;
      View hexLayout = ViewBindings.findChildViewById(rootView, id);
      if (hexLayout != null) {
        // Built before the toolbar lookup. LargeImageBinding.bind only casts, so a photo view that
        // is not a LargeDraweeView throws ClassCastException here.
        LargeImageBinding includedImage = LargeImageBinding.bind(hexLayout);
        id = R.id.included_toolbar;
        View hexLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (hexLayout2 != null) {
          // ToolbarBinding.bind throws for a missing confirm_button, toolbar or title_text inside
          // this view, naming that inner id.
          ToolbarBinding includedToolbar = ToolbarBinding.bind(hexLayout2);
          return new IncludedImageBinding((FrameLayout) rootView, includedImage, includedToolbar);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
