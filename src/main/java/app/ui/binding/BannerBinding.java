/*
 * Binds an already-inflated banner layout by finding its image, its guideline and two further
 * required children, and wraps them in one object. bind is the only entry point. It checks the
 * children in order and throws on the first one that is absent, so a returned binding always has
 * non-null image and guideline fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateButton;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final Guideline guideline;

  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView image,
      @NonNull Guideline guideline, @NonNull ImageView adIcon,
      @NonNull SkyStateButton closeButton) {
    this.rootView = rootView;
    this.image = image;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cover id is looked up here as an ImageView; if the layout lacks it, bind fails even
      // though image and guideline were found.
      id = R.id.cover;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      SkyStateButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast means bind works only on a root whose own type is ConstraintLayout or a subclass
      // of it.
      return new BannerBinding((ConstraintLayout) rootView, image, guideline, adIcon, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
