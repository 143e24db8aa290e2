/*
 * Binds a ConstraintLayout header that nests a binding built from its profile_header child, plus
 * an image and a view found under content_layout. bind builds the nested ReplyPanelBinding as soon
 * as that child is found, then checks the other two ids and throws with the first missing one's
 * name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ReplyPanelBinding header;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final View separator;

  private ProfileHeaderBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ReplyPanelBinding header, @NonNull AppCompatImageView avatar,
      @NonNull View separator) {
    this.rootView = rootView;
    this.header = header;
    this.avatar = avatar;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.profile_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before profile_avatar and content_layout are checked, so any
      // exception from ReplyPanelBinding.bind surfaces first even if those ids are also absent.
      ReplyPanelBinding binding_header = ReplyPanelBinding.bind(header);

      id = R.id.profile_avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // The content_layout view is kept as a plain View, so its concrete class does not matter
      // here.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ProfileHeaderBinding2((ConstraintLayout) rootView, binding_header, avatar,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
