/*
 * Inflates an image list item with a CardFrameLayout root and checks four required children in
 * order: checked_text, checked_image, photo and tv_title. A missing view stops the chain, and the
 * id of that lookup is reported through its resource name in a NullPointerException.
 */
package viewbinding;

import app.lanravel.fumos.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.cardlayout.CardFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardImageBinding implements ViewBinding {
  public final CardFrameLayout cardRoot;

  /**
   * frame comes from checked_text and imageView from checked_image; the lookup types require those
   * views to be a FrameLayout and an ImageView.
   */
  public final FrameLayout frame;

  public final ImageView imageView;

  public final SimpleDraweeView photo;

  /**
   * Bound to tv_title.
   */
  public final TextView titleText;

  private CardImageBinding(CardFrameLayout cardRoot, FrameLayout frame, ImageView imageView,
      SimpleDraweeView photo, TextView titleText) {
    this.cardRoot = cardRoot;
    this.frame = frame;
    this.imageView = imageView;
    this.photo = photo;
    this.titleText = titleText;
  }

  @Override
  public CardFrameLayout getRoot() {
    return cardRoot;
  }

  public static CardImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated against parent for layout parameters only, without attaching.
    View root = inflater.inflate(R.layout.mpt__list_image_item, parent, false);
    int id;
    missingId: {
      id = R.id.checked_text;
      FrameLayout frame = ViewBindings.findChildViewById(root, id);
      if (frame != null) {
        id = R.id.checked_image;
        ImageView imageView = ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
          id = R.id.photo;
          SimpleDraweeView photo = ViewBindings.findChildViewById(root, id);
          if (photo != null) {
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
              return new CardImageBinding((CardFrameLayout) root, frame, imageView, photo, titleText);
            }
          }
        }
      }
    }
    // If photo is the missing view, id still holds photo here, so the message names photo rather
    // than checked_text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
