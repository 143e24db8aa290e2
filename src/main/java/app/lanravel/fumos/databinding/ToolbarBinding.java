/*
 * Binds the self toolbar layout to typed fields: a FrameLayout root holding a title text view and
 * two SkyStateButtons. inflate builds the tree from include_self_toolbar and passes the root to
 * bind. bind checks the three children in order, then either builds the binding or throws with the
 * first missing id.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for include_self_toolbar.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SkyStateButton landingButton;

  @NonNull
  public final SkyStateButton settingButton;

  /**
   * Only bind calls this, with all three views non-null. The two buttons share a type, so their
   * order must match the call in bind.
   */
  private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView, @NonNull SkyStateButton landingButton, @NonNull SkyStateButton settingButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.landingButton = landingButton;
    this.settingButton = settingButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params; addView attaches the
    // view when asked.
    View root = inflater.inflate(R.layout.include_self_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out leaves it on the view that was not found. For
    // example, it holds R.id.landing_button when only the title view exists.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.landing_button;
      SkyStateButton landingButton = ViewBindings.findChildViewById(rootView, id);
      if (landingButton == null) {
        break missingId;
      }
      id = R.id.setting_button;
      SkyStateButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ToolbarBinding((FrameLayout) rootView, titleView, landingButton, settingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
