/*
 * Binds a FrameLayout holding a fragment container, a title bar wrapped in its own
 * ListRowsBinding, and a SkyFragmentTabHost. bind checks them in that order and builds the
 * title-bar binding from its child as soon as that child is found. It throws naming the first id
 * that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.tabhost.SkyFragmentTabHost;

public final class TabHostBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ListRowsBinding titleBar;

  @NonNull
  public final SkyFragmentTabHost tabHost;

  private TabHostBinding(@NonNull FrameLayout root,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ListRowsBinding titleBar,
      @NonNull SkyFragmentTabHost tabHost) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
    this.tabHost = tabHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only a non-null title_bar view reaches ListRowsBinding.bind, and the tab_host lookup waits
      // until that call returns.
      ListRowsBinding binding_titleBar = ListRowsBinding.bind(titleBar);

      id = R.id.tab_host;
      SkyFragmentTabHost tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      // The arguments go in constructor order: container, title-bar binding, then tab host. The
      // root must be a FrameLayout for the cast to pass.
      return new TabHostBinding((FrameLayout) rootView, fragmentContainer, binding_titleBar, tabHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
