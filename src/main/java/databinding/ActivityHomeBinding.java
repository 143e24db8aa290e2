/*
 * Gives typed access to the home layout under a FrameLayout root: a tab container, a tab host, a
 * bottom bar with its own binding, and quare_rex_container. Both inflate overloads end in bind,
 * which looks the four up in a fixed order and throws on the first one absent. The bar's binding
 * is built as soon as its view is found, before the last lookup.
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
import app.lanravel.fumos.databinding.IncludeHomeTabhostBinding;
import li.etc.tabhost.SkyFragmentTabHost;

/**
 * View binding for activity_home.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView tabContainer;

  @NonNull
  public final SkyFragmentTabHost tabHost;

  /**
   * Held as an IncludeHomeTabhostBinding so the bar's own views are reached through it.
   */
  @NonNull
  public final IncludeHomeTabhostBinding bottomBar;

  @NonNull
  public final FragmentContainerView quareRexContainer;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView tabContainer, @NonNull SkyFragmentTabHost tabHost, @NonNull IncludeHomeTabhostBinding bottomBar, @NonNull FragmentContainerView quareRexContainer) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabHost = tabHost;
    this.bottomBar = bottomBar;
    this.quareRexContainer = quareRexContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the root takes parent's layout params but is added only below, and
    // only when asked; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the first view missing.
    missingId: {
      id = R.id.tab_container;
      FragmentContainerView tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }
      id = R.id.tab_host;
      SkyFragmentTabHost tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The bar's binding is built before quare_rex_container is looked up, so anything
      // IncludeHomeTabhostBinding.bind throws comes first.
      IncludeHomeTabhostBinding binding_bottomBar = IncludeHomeTabhostBinding.bind(bottomBar);
      id = R.id.quare_rex_container;
      FragmentContainerView quareRexContainer = ViewBindings.findChildViewById(rootView, id);
      if (quareRexContainer == null) {
        break missingId;
      }

      return new ActivityHomeBinding((FrameLayout) rootView, tabContainer, tabHost, binding_bottomBar, quareRexContainer);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
