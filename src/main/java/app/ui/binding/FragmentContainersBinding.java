/*
 * Binds an inflated FrameLayout that holds three FragmentContainerViews, so callers reach each
 * container without their own lookups. bind finds the containers by ID in a fixed order. It stops
 * at the first one absent and throws with that ID's resource name. Otherwise it hands the three to
 * the private constructor, which stores them under their feature names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import app.lanravel.fumos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContainersBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView detailFragmentContainer;

  @NonNull
  public final FragmentContainerView entranceLoadingFragmentContainer;

  @NonNull
  public final FragmentContainerView readerFragmentContainer;

  /**
   * Meaning depends on argument position: firstContainer becomes detailFragmentContainer,
   * secondContainer becomes entranceLoadingFragmentContainer and thirdContainer becomes
   * readerFragmentContainer. Swapping two arguments would swap which container each field names.
   */
  private FragmentContainersBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView firstContainer,
      @NonNull FragmentContainerView secondContainer,
      @NonNull FragmentContainerView thirdContainer) {
    this.rootView = rootView;
    this.detailFragmentContainer = firstContainer;
    this.entranceLoadingFragmentContainer = secondContainer;
    this.readerFragmentContainer = thirdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.first_container;
      FragmentContainerView firstContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      FragmentContainerView secondContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.third_container;
      FragmentContainerView thirdContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      // The root view itself must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentContainersBinding((FrameLayout) rootView, firstContainer, secondContainer,
          thirdContainer);
    }
    // This line is reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
