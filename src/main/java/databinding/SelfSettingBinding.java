/*
 * Binds self_setting, whose binding exposes only its LinearLayout root and no child views. The
 * inflate overloads produce the tree and bind wraps it after a null check and a cast.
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
 * View binding for self_setting.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class SelfSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SelfSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached, and attachToParent decides whether it is then added to
    // parent.
    View root = inflater.inflate(R.layout.self_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfSettingBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelfSettingBinding((LinearLayout) rootView);
  }
}
