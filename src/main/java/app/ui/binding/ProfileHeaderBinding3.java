/*
 * Wraps a layout whose FrameLayout root has no child views bound, so the binding holds only that
 * root. inflate hands the root to bind, which checks it for null and casts it; there are no child
 * lookups that could fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for include_bookshelf_bottom_read_log.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class ProfileHeaderBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProfileHeaderBinding3(@NonNull FrameLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so the root takes the parent's layout params;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_bookshelf_bottom_read_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new ProfileHeaderBinding3((FrameLayout) rootView);
  }
}
