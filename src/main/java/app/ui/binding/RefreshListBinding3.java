/*
 * Binds a list screen whose root is a SmoothRefreshLayout containing an empty-state view and a
 * RecyclerView. bind requires both children, then reuses the root as the refresh layout instead of
 * looking it up. As a result, rootView and refreshLayout refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.emptyview.EmptyView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  public final SmoothRefreshLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmoothRefreshLayout refreshLayout;

  private RefreshListBinding3(@NonNull SmoothRefreshLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmoothRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because ViewBindings.findChildViewById looks
      // only among the root's descendants and never returns the root itself.
      SmoothRefreshLayout refreshLayout = (SmoothRefreshLayout) rootView;

      return new RefreshListBinding3((SmoothRefreshLayout) rootView, emptyView, recyclerView,
          refreshLayout);
    }
    // This line is reached only from the two lookups, so the message names empty_view or
    // recycler_view; a root of the wrong type fails at the cast instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
