/*
 * Binds a ConstraintLayout screen holding a button, a tab layout and a view pager, so one object
 * gives direct access to all three. bind looks up button, tab_layout and view_pager in that order
 * and throws with the first missing id's resource name, so all three fields are non-null on a
 * returned binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.tablayout.HomeTabLayout;

import li.etc.skywidget.button.SkyStateButton;

public final class PagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkyStateButton button;

  @NonNull
  public final HomeTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private PagerBinding(@NonNull ConstraintLayout rootView, @NonNull SkyStateButton button,
      @NonNull HomeTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.button = button;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.button;
      SkyStateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // This lookup and the ViewPager one need the found views to have those classes; a view of
      // another class under either id throws ClassCastException at the assignment.
      HomeTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The binding keeps the same view objects found above; building it creates no new views.
      return new PagerBinding((ConstraintLayout) rootView, button, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
