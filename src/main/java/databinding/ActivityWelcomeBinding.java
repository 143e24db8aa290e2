/*
 * Gives typed access to the welcome layout under a FrameLayout root: a preferences section with
 * its own SettingPreferencesBinding, plus next and start buttons. Both inflate overloads end in
 * bind. bind finds the preferences view and builds its binding at once, then looks up the two
 * buttons, throwing on the first id absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for activity_welcome.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Reached as a SettingPreferencesBinding so the section's own children are typed too.
   */
  @NonNull
  public final SettingPreferencesBinding preferencesLayout;

  @NonNull
  public final SkyStateButton nextButton;

  @NonNull
  public final SkyStateButton startButton;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull SettingPreferencesBinding preferencesLayout, @NonNull SkyStateButton nextButton, @NonNull SkyStateButton startButton) {
    this.rootView = rootView;
    this.preferencesLayout = preferencesLayout;
    this.nextButton = nextButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the root takes parent's layout params and is added below only on request;
    // that add needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it holds the first missing id.
    missingId: {
      id = R.id.preferences_layout;
      View preferencesLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLayout == null) {
        break missingId;
      }
      // Built before the buttons are looked up, so anything SettingPreferencesBinding.bind throws
      // comes ahead of a missing-button error.
      SettingPreferencesBinding binding_preferencesLayout = SettingPreferencesBinding.bind(preferencesLayout);
      id = R.id.next_button;
      SkyStateButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.start_button;
      SkyStateButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((FrameLayout) rootView, binding_preferencesLayout, nextButton, startButton);
    }
    // The full resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
