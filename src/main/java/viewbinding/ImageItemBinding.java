/*
 * Inflates a media picker list item with a FrameLayout root and resolves four required children in
 * order: checked_text, photo, item_title and subtitle_text. The first null lookup ends the chain,
 * and its id is turned into a resource name for the NullPointerException.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
  /**
   * Bound to checked_text, which this layout must declare as an ImageView.
   */
  public final ImageView imageView;

  public final SimpleDraweeView photo;

  /**
   * titleText comes from item_title, while subtitleText below comes from subtitle_text.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final FrameLayout root;

  private ImageItemBinding(FrameLayout root, ImageView imageView, SimpleDraweeView photo,
      TextView titleText, TextView subtitleText) {
    this.root = root;
    this.imageView = imageView;
    this.photo = photo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent only lends layout parameters; attachToRoot is false, so the view is returned
    // detached.
    View root = inflater.inflate(R.layout.mediapicker_list_item, parent, false);
    int id;
    missingId: {
      id = R.id.checked_text;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView != null) {
        id = R.id.photo;
        SimpleDraweeView photo = ViewBindings.findChildViewById(root, id);
        if (photo != null) {
          id = R.id.item_title;
          TextView titleText = ViewBindings.findChildViewById(root, id);
          if (titleText != null) {
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText != null) {
              // The cast requires the layout's top view to be a FrameLayout.
              return new ImageItemBinding((FrameLayout) root, imageView, photo, titleText, subtitleText);
            }
          }
        }
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
