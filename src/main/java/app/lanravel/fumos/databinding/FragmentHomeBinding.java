/*
 * Gives typed access to the home layout: a SkyFragmentTabHost, a FrameLayout container and a title
 * bar held as an IncludeHomeTitleBarBinding, all under a FrameLayout root. Both inflate overloads
 * end in bind, which resolves the three children in order and throws NullPointerException naming
 * the first one it cannot find.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.tabhost.SkyFragmentTabHost;

/**
 * View binding for fragment_home.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkyFragmentTabHost tabHost;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The title bar is exposed as its own nested binding, built in bind from the view with id
   * title_bar.
   */
  @NonNull
  public final IncludeHomeTitleBarBinding titleBar;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull SkyFragmentTabHost tabHost,
      @NonNull FrameLayout fragmentContainer, @NonNull IncludeHomeTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.tabHost = tabHost;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing child breaks out to the error path with id holding that child's
    // id.
    missingId: {
      id = R.id.tab_host;
      SkyFragmentTabHost tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built only after the title_bar view is known to exist, so
      // IncludeHomeTitleBarBinding.bind never receives null from here.
      IncludeHomeTitleBarBinding binding_titleBar = IncludeHomeTitleBarBinding.bind(titleBar);

      return new FragmentHomeBinding((FrameLayout) rootView, tabHost, fragmentContainer, binding_titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name. When tab_host is
    // absent, for example, the message reads Missing required view with ID: followed by the
    // package name and id/tab_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
