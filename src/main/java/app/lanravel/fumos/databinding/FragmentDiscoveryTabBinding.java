/*
 * Gives typed access to the discovery tab layout: a DiscoveryTabLayout, an AppCompatImageView and
 * a ViewPager under a LinearLayout root. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, then hands the root to bind. bind finds each child by id in a
 * fixed order and builds the binding only when all three exist.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.lanravel.fumos.R;
import app.lanravel.fumos.view.tablayout.DiscoveryTabLayout;

/**
 * View binding for fragment_discovery_tab.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentDiscoveryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoveryTabLayout tabLayout;

  @NonNull
  public final AppCompatImageView sublabelImageView;

  @NonNull
  public final ViewPager viewPager;

  private FragmentDiscoveryTabBinding(@NonNull LinearLayout rootView, @NonNull DiscoveryTabLayout tabLayout, @NonNull AppCompatImageView sublabelImageView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.sublabelImageView = sublabelImageView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, and the root is added by hand below, so parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_discovery_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tab_layout;
      // findChildViewById returns null rather than throwing when no view has this id, which the
      // check below relies on.
      DiscoveryTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.sublabel_image_view;
      AppCompatImageView sublabelImageView = ViewBindings.findChildViewById(rootView, id);
      if (sublabelImageView == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDiscoveryTabBinding((LinearLayout) rootView, tabLayout, sublabelImageView, viewPager);
    }
    // Reached only through a break. If tab_layout and sublabel_image_view exist but view_pager
    // does not, id is R.id.view_pager and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
