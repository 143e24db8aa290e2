/*
 * Inflates a merged layout straight into a caller's container and binds three required views found
 * there: frame, picker_recycler and space_view. getRoot returns the parent itself, since the views
 * land directly in it.
 */
package viewbinding;

import app.lanravel.fumos.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MergeListBinding implements ViewBinding {
  public final View root;

  public final FrameLayout frame;

  public final RecyclerView recyclerView;

  public final View extraView;

  private MergeListBinding(View root, FrameLayout frame, RecyclerView recyclerView,
      View extraView) {
    this.root = root;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.extraView = extraView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  // The layout is merged into parent, so its views are looked up there.
  public static MergeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A merged layout needs a parent to attach to, so a null parent is rejected up front.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent immediately.
    inflater.inflate(R.layout.mediapicker_merge_list, parent);
    int id;
    missingId: {
      id = R.id.frame;
      // The search covers all of parent's children, so a view already in parent with one of these
      // ids can be found instead of the newly inflated one.
      FrameLayout frame = ViewBindings.findChildViewById(parent, id);
      if (frame != null) {
        id = R.id.picker_recycler;
        // recyclerView is bound to picker_recycler and, further on, extraView to space_view.
        RecyclerView recyclerView = ViewBindings.findChildViewById(parent, id);
        if (recyclerView != null) {
          id = R.id.space_view;
          View extraView = ViewBindings.findChildViewById(parent, id);
          if (extraView != null) {
            return new MergeListBinding(parent, frame, recyclerView, extraView);
          }
        }
      }
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
