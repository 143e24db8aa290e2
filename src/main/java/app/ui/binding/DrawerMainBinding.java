/*
 * Binds a drawer screen whose root is a DrawerLayout, gathering a menu button, an avatar image, a
 * list, an icon, a spacer, two more buttons and a constraint container. bind checks eight child
 * ids in a fixed order, stops at the first absent one and throws a NullPointerException carrying
 * its resource name. Otherwise it builds the binding with every field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.recycler.widget.PriorityRecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateButton;

public final class DrawerMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final SkyStateButton menuButton;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final PriorityRecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Space space;

  @NonNull
  public final SkyStateButton button1;

  @NonNull
  public final SkyStateButton button2;

  @NonNull
  public final ConstraintLayout container;

  private DrawerMainBinding(@NonNull DrawerLayout rootView,
      @NonNull SkyStateButton menuButton, @NonNull SimpleDraweeView avatar,
      @NonNull PriorityRecyclerView recyclerView, @NonNull AppCompatImageView icon,
      @NonNull Space space, @NonNull SkyStateButton button1, @NonNull SkyStateButton button2,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.avatar = avatar;
    this.recyclerView = recyclerView;
    this.icon = icon;
    this.space = space;
    this.button1 = button1;
    this.button2 = button2;
    this.container = container;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.menu_button;
      SkyStateButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // Several field names differ from their ids: drawer_avatar fills avatar, drawer_button fills
      // button1, close_button fills button2 and content_layout fills container.
      id = R.id.drawer_avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // If recycler_view names a view of another class, this assignment throws ClassCastException
      // instead of the missing-view error.
      PriorityRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.drawer_button;
      SkyStateButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.close_button;
      SkyStateButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reaching here means all eight lookups succeeded; the root must itself be a DrawerLayout
      // for the cast to pass.
      return new DrawerMainBinding((DrawerLayout) rootView, menuButton, avatar, recyclerView, icon,
          space, button1, button2, container);
    }
    // If several children are missing, only the first in lookup order, starting with menu_button,
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
