/*
 * Inflates the card layout and gathers its avatar, follow button, cover and title views into final
 * fields, so callers reach them without repeated lookups. The constructor is private, so inflate
 * is the only way to get an instance. It builds the view tree, checks five required children in a
 * fixed order, and either returns the binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateThemeButton;
import li.etc.skywidget.cardlayout.CardFrameLayout;

public final class AvatarCardBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final SkyStateThemeButton followButton;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final TextView title;

  private AvatarCardBinding2(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView avatar,
      @NonNull SkyStateThemeButton followButton, @NonNull SimpleDraweeView cover,
      @NonNull TextView title, @NonNull CardFrameLayout cardLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followButton = followButton;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing false leaves the new view detached while parent still supplies its layout params, so
    // the caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.view_card_avatar, parent, false);
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.follow_button;
      SkyStateThemeButton followButton = ViewBindings.findChildViewById(root, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.cover;
      SimpleDraweeView cover = ViewBindings.findChildViewById(root, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // A missing content_layout child aborts the inflate just as a missing title or avatar does.
      id = R.id.content_layout;
      CardFrameLayout cardLayout = ViewBindings.findChildViewById(root, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The layout's top-level element must be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new AvatarCardBinding2((RelativeLayout) root, avatar, followButton, cover, title,
          cardLayout);
    }
    // This line is reached only through a break, since success returns inside the block. With no
    // cover in the layout, for example, id still equals R.id.cover, and getResourceName turns it
    // into a package:type/entry name ending in id/cover.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
