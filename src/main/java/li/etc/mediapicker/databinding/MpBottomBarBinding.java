/*
 * Inflates or wraps mp_bottom_bar and exposes only its root LinearLayout, with no child views
 * bound; both inflate forms end in bind, which casts the view it is given.
 */
package li.etc.mediapicker.databinding;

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
 * View binding for mp_bottom_bar.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class MpBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MpBottomBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; the parent
    // still supplies layout params, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.mp_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpBottomBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast holds only when the given view is the layout's LinearLayout root; any other view
    // throws ClassCastException.
    return new MpBottomBarBinding((LinearLayout) rootView);
  }
}
