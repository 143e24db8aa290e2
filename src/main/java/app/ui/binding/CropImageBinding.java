/*
 * Holds typed references to the crop layout's LinearLayout root, its CropImageView and three image
 * views. inflate is the only way to build one because the constructor is private. It builds the
 * layout with no parent and looks up each required child by ID. It either returns a fully filled
 * binding or throws a NullPointerException that names the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.lanravel.fumos.R;

import com.edmodo.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final AppCompatImageView extraImage;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  private CropImageBinding(@NonNull LinearLayout rootView, @NonNull CropImageView cropView,
      @NonNull AppCompatImageView extraImage, @NonNull AppCompatImageView leftImage,
      @NonNull AppCompatImageView rightImage) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.extraImage = extraImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is attached nowhere and its XML layout_
    // attributes have no parent to resolve against. The caller must add getRoot() to a container
    // itself.
    View rootView = inflater.inflate(R.layout.crop_image, null, false);
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      // The first_button ID fills leftImage and second_button fills rightImage. The lookup order
      // only decides which ID the error names when several are absent.
      id = R.id.first_button;
      AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropImageView cropView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.extra_image;
      AppCompatImageView extraImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new CropImageBinding((LinearLayout) rootView, cropView, extraImage, leftImage,
          rightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
