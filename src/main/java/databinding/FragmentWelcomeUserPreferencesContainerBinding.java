/*
 * Gives typed access to the views of fragment_welcome_user_preferences_container. It holds two
 * fragment containers, one per step, and a SkyStateButton under a FrameLayout root. inflate builds
 * the tree and hands the root to bind. bind looks up the three children in a fixed order and
 * either returns a complete binding or throws with the name of the first id it could not find.
 * Fields are final and set only by the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_welcome_user_preferences_container.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentWelcomeUserPreferencesContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Host view for the first step's fragment. A fragment placed in it is found through this
   * container's id.
   */
  @NonNull
  public final FragmentContainerView step1FragmentContainer;

  /**
   * Host view for the second step's fragment, kept separate from the first step's container.
   */
  @NonNull
  public final FragmentContainerView step2FragmentContainer;

  @NonNull
  public final SkyStateButton button;

  private FragmentWelcomeUserPreferencesContainerBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView step1FragmentContainer, @NonNull FragmentContainerView step2FragmentContainer, @NonNull SkyStateButton button) {
    this.rootView = rootView;
    this.step1FragmentContainer = step1FragmentContainer;
    this.step2FragmentContainer = step2FragmentContainer;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeUserPreferencesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeUserPreferencesContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. A parent passed here still
    // supplies the layout params while the root stays detached until addView.
    View root = inflater.inflate(R.layout.fragment_welcome_user_preferences_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeUserPreferencesContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order step1, step2, button, and the first view not found decides
    // which id the exception reports.
    missingId: {
      id = R.id.step1_fragment_container;
      FragmentContainerView step1FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (step1FragmentContainer == null) {
        break missingId;
      }
      id = R.id.step2_fragment_container;
      FragmentContainerView step2FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (step2FragmentContainer == null) {
        break missingId;
      }
      id = R.id.button;
      SkyStateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root type fails with
      // ClassCastException, not with the missing-view error.
      return new FragmentWelcomeUserPreferencesContainerBinding((FrameLayout) rootView, step1FragmentContainer, step2FragmentContainer, button);
    }
    // Only reached by a break, so id holds the last id that was looked up, which is the one whose
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
