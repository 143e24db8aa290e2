/*
 * Binds a screen whose FrameLayout root holds a header, a button grid, two fragment containers and
 * a footer. bind finds each child in order and builds the nested binding from that child, for
 * header, grid and footer, before moving on. The two FragmentContainerView fields are exposed as
 * found. A missing child at this level or inside the grid ends in a NullPointerException naming
 * that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final ButtonGridBinding grid;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final FragmentContainerView sideContainer;

  @NonNull
  public final BarrierFrameBinding footer;

  private ContainerBinding(@NonNull FrameLayout rootView, @NonNull ProfileHeaderBinding header,
      @NonNull ButtonGridBinding grid, @NonNull FragmentContainerView contentContainer,
      @NonNull FragmentContainerView sideContainer, @NonNull BarrierFrameBinding footer) {
    this.rootView = rootView;
    this.header = header;
    this.grid = grid;
    this.contentContainer = contentContainer;
    this.sideContainer = sideContainer;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ProfileHeaderBinding binding_header = ProfileHeaderBinding.bind(header);

      id = R.id.grid;
      View grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }
      // The grid lookup searches everything under rootView, and ButtonGridBinding.bind then
      // searches only under the grid view, so the grid's fifteen ids are resolved within that
      // subtree.
      ButtonGridBinding binding_grid = ButtonGridBinding.bind(grid);

      id = R.id.content_container;
      FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.side_container;
      FragmentContainerView sideContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      BarrierFrameBinding binding_footer = BarrierFrameBinding.bind(footer);

      // This line is reached only after all five children are found and the three nested bindings
      // are built; the root must itself be a FrameLayout or the cast throws.
      return new ContainerBinding((FrameLayout) rootView, binding_header, binding_grid,
          contentContainer, sideContainer, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
