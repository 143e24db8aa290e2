/*
 * Wraps the fragment_setting layout, a LinearLayout root with a toolbar, a content container and
 * fourteen TextViews. inflate builds the tree and hands its root to bind. bind looks up all
 * fifteen children by id in one fixed order, stopping at the first one it cannot find. Only when
 * every lookup succeeds does it build the binding through the private constructor, so a caller
 * never sees a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for fragment_setting.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The frame* fields below are separate TextViews, each resolved by its own id; nothing ties them
   * to one another.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView accountView;

  @NonNull
  public final TextView frameTop;

  @NonNull
  public final TextView frameLeft;

  @NonNull
  public final TextView frameMiddle;

  @NonNull
  public final TextView frameRight;

  @NonNull
  public final TextView frameLower;

  @NonNull
  public final TextView frameBottom;

  @NonNull
  public final TextView frameBase;

  @NonNull
  public final TextView frameFooter;

  @NonNull
  public final TextView logoutView;

  /**
   * A looked-up child here, not the root, unlike the contentLayout of FragmentCommentInputBinding.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView readingOrientation;

  @NonNull
  public final TextView readModeValue;

  @NonNull
  public final TextView themeValue;

  /**
   * Argument order matches the lookup order in bind, so rootView is followed by the fifteen
   * children as they are found.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView accountView, @NonNull TextView frameTop, @NonNull TextView frameLeft, @NonNull TextView frameMiddle, @NonNull TextView frameRight, @NonNull TextView frameLower, @NonNull TextView frameBottom, @NonNull TextView frameBase, @NonNull TextView frameFooter, @NonNull TextView logoutView, @NonNull LinearLayout contentLayout, @NonNull TextView readingOrientation, @NonNull TextView readModeValue, @NonNull TextView themeValue) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.accountView = accountView;
    this.frameTop = frameTop;
    this.frameLeft = frameLeft;
    this.frameMiddle = frameMiddle;
    this.frameRight = frameRight;
    this.frameLower = frameLower;
    this.frameBottom = frameBottom;
    this.frameBase = frameBase;
    this.frameFooter = frameFooter;
    this.logoutView = logoutView;
    this.contentLayout = contentLayout;
    this.readingOrientation = readingOrientation;
    this.readModeValue = readModeValue;
    this.themeValue = themeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root; attaching is done by
    // hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With fifteen required ids, only the first absent one in this order is ever reported; for
    // example, if frame_left and logout_view are both absent, only frame_left is named.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.account_view;
      TextView accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }
      id = R.id.frame_top;
      TextView frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }
      id = R.id.frame_left;
      TextView frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }
      id = R.id.frame_middle;
      TextView frameMiddle = ViewBindings.findChildViewById(rootView, id);
      if (frameMiddle == null) {
        break missingId;
      }
      id = R.id.frame_right;
      TextView frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }
      id = R.id.frame_lower;
      TextView frameLower = ViewBindings.findChildViewById(rootView, id);
      if (frameLower == null) {
        break missingId;
      }
      id = R.id.frame_bottom;
      TextView frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }
      id = R.id.frame_base;
      TextView frameBase = ViewBindings.findChildViewById(rootView, id);
      if (frameBase == null) {
        break missingId;
      }
      id = R.id.frame_footer;
      TextView frameFooter = ViewBindings.findChildViewById(rootView, id);
      if (frameFooter == null) {
        break missingId;
      }
      id = R.id.logout_view;
      TextView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }
      id = R.id.content_layout;
      // findChildViewById searches below the root, so a root that carries content_layout itself
      // does not satisfy this lookup.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.reading_orientation;
      TextView readingOrientation = ViewBindings.findChildViewById(rootView, id);
      if (readingOrientation == null) {
        break missingId;
      }
      id = R.id.read_mode_value;
      TextView readModeValue = ViewBindings.findChildViewById(rootView, id);
      if (readModeValue == null) {
        break missingId;
      }
      id = R.id.theme_value;
      TextView themeValue = ViewBindings.findChildViewById(rootView, id);
      if (themeValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException once all
      // lookups pass.
      return new FragmentSettingBinding((LinearLayout) rootView, toolbar, accountView, frameTop, frameLeft, frameMiddle, frameRight, frameLower, frameBottom, frameBase, frameFooter, logoutView, contentLayout, readingOrientation, readModeValue, themeValue);
    }
    // id still holds the failed lookup, so a missing theme_value yields a message ending in
    // id/theme_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
