/*
 * Binds a FrameLayout tree holding an included checked list under id container, a RecyclerView
 * with id rv_picker, and an included toolbar under id included_toolbar. The two included views are
 * handed to CheckedListBinding.bind and ToolbarBinding.bind, whose own missing-view exceptions
 * surface through this method.
 */
package viewbinding;

import app.lanravel.fumos.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludedListBinding implements ViewBinding {
  public final CheckedListBinding includedList;

  /**
   * This is the rv_picker list directly under root. It is separate from includedList.recyclerView,
   * which comes from recycler_view inside the container.
   */
  public final RecyclerView recyclerView;

  public final ToolbarBinding includedToolbar;

  public final FrameLayout root;

  private IncludedListBinding(FrameLayout root, CheckedListBinding includedList,
      RecyclerView recyclerView, ToolbarBinding includedToolbar) {
    this.root = root;
    this.includedList = includedList;
    this.recyclerView = recyclerView;
    this.includedToolbar = includedToolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static IncludedListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      View hexLayout = ViewBindings.findChildViewById(rootView, id);
      if (hexLayout != null) {
        // Runs before rv_picker is looked up, so a view missing inside the container is reported
        // even when rv_picker is also absent.
        CheckedListBinding includedList = CheckedListBinding.bind(hexLayout);
        id = R.id.rv_picker;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
          id = R.id.included_toolbar;
          View hexLayout2 = ViewBindings.findChildViewById(rootView, id);
          if (hexLayout2 != null) {
            ToolbarBinding includedToolbar = ToolbarBinding.bind(hexLayout2);
            return new IncludedListBinding((FrameLayout) rootView, includedList, recyclerView, includedToolbar);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
