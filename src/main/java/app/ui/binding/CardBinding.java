/*
 * Inflates the item_discovery_category layout and checks that it contains three drawee image
 * views, a spacer and a footer text before returning a typed holder. inflate builds the view tree,
 * then looks up each id in order and stops at the first one that is missing, throwing with that
 * id's resource name. The root must be a CardConstraintLayout. The spacer is required but not
 * stored.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.cardlayout.CardConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final CardConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView secondImage;

  @NonNull
  public final SimpleDraweeView thirdImage;

  @NonNull
  public final TextView textView;

  private CardBinding(@NonNull CardConstraintLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull SimpleDraweeView secondImage,
      @NonNull SimpleDraweeView thirdImage, @NonNull Space spacer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passing false for attachToRoot keeps the new view out of parent; parent only supplies layout
    // parameters and may be null. Attaching the returned root is left to the caller.
    View rootView = inflater.inflate(R.layout.item_discovery_category, parent, false);
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_1;
      SimpleDraweeView image = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_2;
      SimpleDraweeView secondImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.image_3;
      SimpleDraweeView thirdImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The spacer id must exist even though no field exposes it, so removing it from the layout
      // makes inflate throw.
      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Unless the layout's top element is a CardConstraintLayout, casting the inflated root
      // throws ClassCastException.
      return new CardBinding((CardConstraintLayout) rootView, image, secondImage, thirdImage,
          spacer, textView);
    }
    // Inflation has already happened by this point, so a missing child is reported only after the
    // tree is built. That tree is then lost along with the exception, because it is held only in a
    // local variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
