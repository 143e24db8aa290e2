/*
 * Wraps the frag_push_setting layout, a LinearLayout root with a toolbar, a notification area with
 * an action button, and a content area with a framed switch. inflate builds the tree and passes
 * its root to bind. bind looks up six children by id and throws on the first absent one. When all
 * are present, it builds the binding through the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for frag_push_setting.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentSettingPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * notificationLayout and actionButton are both looked up from the root, so bind never checks
   * that the button sits inside this layout.
   */
  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final SkyStateButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Likewise switchView is looked up from the root, not from within switchLayout, so only their
   * presence is required, not their nesting.
   */
  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final SwitchCompat switchView;

  /**
   * Private, so bind is the only caller, and it passes only views that were found.
   */
  private FragmentSettingPushBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout notificationLayout, @NonNull SkyStateButton actionButton, @NonNull LinearLayout contentLayout, @NonNull FrameLayout switchLayout, @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.notificationLayout = notificationLayout;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.switchLayout = switchLayout;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; parent must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.frag_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingPushBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, so toolbar is reported first when several views are missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.notification_layout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }
      id = R.id.action_button;
      SkyStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.switch_layout;
      FrameLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }
      id = R.id.switch_view;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentSettingPushBinding((LinearLayout) rootView, toolbar, notificationLayout, actionButton, contentLayout, switchLayout, switchView);
    }
    // For example, a missing switch_view produces a message ending in id/switch_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
