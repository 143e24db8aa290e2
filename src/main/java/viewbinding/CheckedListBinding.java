/*
 * Binds an existing LinearLayout tree rather than inflating one. bind looks up checked_text and
 * recycler_view under rootView and fails with a NullPointerException naming the first id not
 * found. IncludedListBinding calls it on the view it finds with id container.
 */
package viewbinding;

import app.lanravel.fumos.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckedListBinding implements ViewBinding {
  public final AppCompatCheckedTextView checkedText;

  public final RecyclerView recyclerView;

  public final LinearLayout root;

  private CheckedListBinding(LinearLayout root, AppCompatCheckedTextView checkedText,
      RecyclerView recyclerView) {
    this.root = root;
    this.checkedText = checkedText;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException.
   */
  public static CheckedListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checked_text;
      // checked_text is read here as an AppCompatCheckedTextView. Each lookup is scoped to its own
      // root, so other layouts can give the same id a different view type.
      AppCompatCheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText != null) {
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
          return new CheckedListBinding((LinearLayout) rootView, checkedText, recyclerView);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
