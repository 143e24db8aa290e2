/*
 * Inflates a photo list item whose root is a CardFrameLayout and binds its single required
 * SimpleDraweeView, throwing with the resource name if photo is absent.
 */
package viewbinding;

import app.lanravel.fumos.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.cardlayout.CardFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardDraweeBinding implements ViewBinding {
  public final CardFrameLayout cardRoot;

  public final SimpleDraweeView photo;

  private CardDraweeBinding(CardFrameLayout cardRoot, SimpleDraweeView photo) {
    this.cardRoot = cardRoot;
    this.photo = photo;
  }

  @Override
  public CardFrameLayout getRoot() {
    return cardRoot;
  }

  public static CardDraweeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent supplies layout parameters for the root, but attachToRoot is false, so the caller
    // attaches the view later.
    View root = inflater.inflate(R.layout.mpt__list_photo_item, parent, false);
    int id;
    missingId: {
      id = R.id.photo;
      SimpleDraweeView photo = ViewBindings.findChildViewById(root, id);
      if (photo != null) {
        // Casts root to CardFrameLayout; any other root type throws ClassCastException.
        return new CardDraweeBinding((CardFrameLayout) root, photo);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
