/*
 * Binds self_read_log, a layout with no child views that have ids, so the binding holds only its
 * LinearLayout root. inflate builds the tree and hands it to bind, which only checks and casts the
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for self_read_log.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class SelfReadLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SelfReadLogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfReadLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfReadLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.self_read_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfReadLogBinding bind(@NonNull View rootView) {
    // bind does no child lookups, so this null check is its only validation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the given view is not a LinearLayout.
    return new SelfReadLogBinding((LinearLayout) rootView);
  }
}
