/*
 * Wraps a layout whose only view is a LargeDraweeView, so there are no child lookups. inflate
 * builds it from the widget layout, while bind adopts an existing view.
 */
package viewbinding;

import app.lanravel.fumos.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import li.etc.widget.largedraweeview.LargeDraweeView;

import androidx.viewbinding.ViewBinding;

public final class LargeImageBinding implements ViewBinding {
  public final LargeDraweeView root;

  private LargeImageBinding(LargeDraweeView root) {
    this.root = root;
  }

  @Override
  public LargeDraweeView getRoot() {
    return root;
  }

  public static LargeImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.widget_large_image, parent, false);
    Objects.requireNonNull(root, "rootView");
    return new LargeImageBinding((LargeDraweeView) root);
  }

  /**
   * Only casts rootView; any view other than a LargeDraweeView throws ClassCastException.
   */
  public static LargeImageBinding bind(View rootView) {
    return new LargeImageBinding((LargeDraweeView) rootView);
  }
}
