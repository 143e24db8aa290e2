/*
 * Binds a tab bar layout with five tabs under a LinearLayout root. Each tab is a LinearLayout
 * container with an AppCompatImageView icon and a TextView label, and all fifteen are exposed as
 * final fields. inflate builds the tree and calls bind. bind resolves the tabs in a fixed order,
 * container then icon then label, and builds the instance only when all fifteen views exist,
 * throwing on the first missing one otherwise.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for include_home_tabhost.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class IncludeHomeTabhostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeTab;

  @NonNull
  public final AppCompatImageView homeIcon;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final LinearLayout bookshelfTab;

  @NonNull
  public final AppCompatImageView bookshelfIcon;

  @NonNull
  public final TextView bookshelfText;

  @NonNull
  public final LinearLayout discoveryTab;

  @NonNull
  public final AppCompatImageView discoveryIcon;

  @NonNull
  public final TextView discoveryText;

  @NonNull
  public final LinearLayout notifyTab;

  @NonNull
  public final AppCompatImageView notifyIcon;

  @NonNull
  public final TextView notifyText;

  @NonNull
  public final LinearLayout selfTab;

  @NonNull
  public final AppCompatImageView selfIcon;

  @NonNull
  public final TextView selfText;

  /**
   * Five parameters of each type appear in a repeating tab, icon, text pattern. A shifted or
   * swapped argument compiles and points one tab's field at another tab's view, so this order must
   * match the call at the end of bind exactly.
   */
  private IncludeHomeTabhostBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout homeTab, @NonNull AppCompatImageView homeIcon, @NonNull TextView homeText, @NonNull LinearLayout bookshelfTab, @NonNull AppCompatImageView bookshelfIcon, @NonNull TextView bookshelfText, @NonNull LinearLayout discoveryTab, @NonNull AppCompatImageView discoveryIcon, @NonNull TextView discoveryText, @NonNull LinearLayout notifyTab, @NonNull AppCompatImageView notifyIcon, @NonNull TextView notifyText, @NonNull LinearLayout selfTab, @NonNull AppCompatImageView selfIcon, @NonNull TextView selfText) {
    this.rootView = rootView;
    this.homeTab = homeTab;
    this.homeIcon = homeIcon;
    this.homeText = homeText;
    this.bookshelfTab = bookshelfTab;
    this.bookshelfIcon = bookshelfIcon;
    this.bookshelfText = bookshelfText;
    this.discoveryTab = discoveryTab;
    this.discoveryIcon = discoveryIcon;
    this.discoveryText = discoveryText;
    this.notifyTab = notifyTab;
    this.notifyIcon = notifyIcon;
    this.notifyText = notifyText;
    this.selfTab = selfTab;
    this.selfIcon = selfIcon;
    this.selfText = selfText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeTabhostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeTabhostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. The manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_home_tabhost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeTabhostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every lookup, so a break reports the first missing view in tab order:
    // home, bookshelf, discovery, notify, self, each as tab, icon, text. For example, if only
    // notify_icon and self_text are missing, the message names notify_icon.
    missingId: {
      id = R.id.home_tab;
      // Tab containers are cast to LinearLayout, icons to AppCompatImageView and labels to
      // TextView. A view with a matching ID but another type throws ClassCastException instead of
      // breaking out.
      LinearLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }
      id = R.id.home_icon;
      AppCompatImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }
      id = R.id.home_text;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }
      id = R.id.bookshelf_tab;
      LinearLayout bookshelfTab = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfTab == null) {
        break missingId;
      }
      id = R.id.bookshelf_icon;
      AppCompatImageView bookshelfIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfIcon == null) {
        break missingId;
      }
      id = R.id.bookshelf_text;
      TextView bookshelfText = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfText == null) {
        break missingId;
      }
      id = R.id.discovery_tab;
      LinearLayout discoveryTab = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTab == null) {
        break missingId;
      }
      id = R.id.discovery_icon;
      AppCompatImageView discoveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (discoveryIcon == null) {
        break missingId;
      }
      id = R.id.discovery_text;
      TextView discoveryText = ViewBindings.findChildViewById(rootView, id);
      if (discoveryText == null) {
        break missingId;
      }
      id = R.id.notify_tab;
      LinearLayout notifyTab = ViewBindings.findChildViewById(rootView, id);
      if (notifyTab == null) {
        break missingId;
      }
      id = R.id.notify_icon;
      AppCompatImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }
      id = R.id.notify_text;
      TextView notifyText = ViewBindings.findChildViewById(rootView, id);
      if (notifyText == null) {
        break missingId;
      }
      id = R.id.self_tab;
      LinearLayout selfTab = ViewBindings.findChildViewById(rootView, id);
      if (selfTab == null) {
        break missingId;
      }
      id = R.id.self_icon;
      AppCompatImageView selfIcon = ViewBindings.findChildViewById(rootView, id);
      if (selfIcon == null) {
        break missingId;
      }
      id = R.id.self_text;
      TextView selfText = ViewBindings.findChildViewById(rootView, id);
      if (selfText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and the fifteen views follow in
      // the same grouped order as the constructor parameters.
      return new IncludeHomeTabhostBinding((LinearLayout) rootView, homeTab, homeIcon, homeText, bookshelfTab, bookshelfIcon, bookshelfText, discoveryTab, discoveryIcon, discoveryText, notifyTab, notifyIcon, notifyText, selfTab, selfIcon, selfText);
    }
    // Reached only after a break, so the message always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
