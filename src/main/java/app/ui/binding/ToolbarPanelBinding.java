/*
 * Binds a toolbar panel whose root is a LinearLayout, giving typed references to nine frame
 * containers, a linear content area, an app-styled primary button, three sky buttons and the
 * toolbar. bind is the only way to get an instance. It searches the root's descendants for fifteen
 * ids in a fixed order, then passes the results by position to the private constructor. The first
 * missing id aborts the walk and is reported by resource name, so a binding never holds a partly
 * filled set of views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

import li.etc.skywidget.button.SkyButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** ToolbarPanelBinding 是自动生成的视图绑定类，用于关联 XML 布局，简化视图访问。 */
public final class ToolbarPanelBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final FrameLayout frameTop;

  @NonNull public final FrameLayout frameUpper;

  @NonNull public final FrameLayout frameLeft;

  /**
   * Found under the id content_layout, not an id matching the field name, so renaming that id in
   * the layout means changing the lookup in bind.
   */
  @NonNull public final LinearLayout linearContent;

  @NonNull public final FrameLayout frameMiddle;

  @NonNull public final FrameLayout frameRight;

  @NonNull public final AppStyleButton primaryButton;

  @NonNull public final SkyButton firstSkyButton;

  @NonNull public final FrameLayout frameLower;

  @NonNull public final FrameLayout frameFooter;

  @NonNull public final SkyButton secondSkyButton;

  @NonNull public final FrameLayout frameBottom;

  @NonNull public final SkyButton thirdSkyButton;

  @NonNull public final FrameLayout frameBase;

  @NonNull public final Toolbar toolbar;

  /**
   * Parameters are positional and several neighbours are FrameLayout, such as frameTop, frameUpper
   * and frameLeft; swapping two of those here or in the call in bind still compiles but hands
   * callers the wrong frame.
   */
  private ToolbarPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameUpper, @NonNull FrameLayout frameLeft,
      @NonNull LinearLayout linearContent, @NonNull FrameLayout frameMiddle,
      @NonNull FrameLayout frameRight, @NonNull AppStyleButton primaryButton,
      @NonNull SkyButton firstSkyButton, @NonNull FrameLayout frameLower,
      @NonNull FrameLayout frameFooter, @NonNull SkyButton secondSkyButton,
      @NonNull FrameLayout frameBottom, @NonNull SkyButton thirdSkyButton,
      @NonNull FrameLayout frameBase, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.frameUpper = frameUpper;
    this.frameLeft = frameLeft;
    this.linearContent = linearContent;
    this.frameMiddle = frameMiddle;
    this.frameRight = frameRight;
    this.primaryButton = primaryButton;
    this.firstSkyButton = firstSkyButton;
    this.frameLower = frameLower;
    this.frameFooter = frameFooter;
    this.secondSkyButton = secondSkyButton;
    this.frameBottom = frameBottom;
    this.thirdSkyButton = thirdSkyButton;
    this.frameBase = frameBase;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so when a search returns null and breaks out, id
    // identifies exactly that view. If frame_lower is missing, the eight lookups before it have
    // succeeded, id is R.id.frame_lower, and the six after it never run.
    missingId: {
      id = R.id.frame_top;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frame_upper;
      FrameLayout frameUpper = ViewBindings.findChildViewById(rootView, id);
      if (frameUpper == null) {
        break missingId;
      }

      id = R.id.frame_left;
      FrameLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.frame_middle;
      FrameLayout frameMiddle = ViewBindings.findChildViewById(rootView, id);
      if (frameMiddle == null) {
        break missingId;
      }

      id = R.id.frame_right;
      FrameLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppStyleButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.first_sky_button;
      SkyButton firstSkyButton = ViewBindings.findChildViewById(rootView, id);
      if (firstSkyButton == null) {
        break missingId;
      }

      id = R.id.frame_lower;
      FrameLayout frameLower = ViewBindings.findChildViewById(rootView, id);
      if (frameLower == null) {
        break missingId;
      }

      id = R.id.frame_footer;
      FrameLayout frameFooter = ViewBindings.findChildViewById(rootView, id);
      if (frameFooter == null) {
        break missingId;
      }

      id = R.id.second_sky_button;
      SkyButton secondSkyButton = ViewBindings.findChildViewById(rootView, id);
      if (secondSkyButton == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.third_sky_button;
      SkyButton thirdSkyButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdSkyButton == null) {
        break missingId;
      }

      id = R.id.frame_base;
      FrameLayout frameBase = ViewBindings.findChildViewById(rootView, id);
      if (frameBase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // fifteen children were found.
      return new ToolbarPanelBinding((LinearLayout) rootView, frameTop, frameUpper, frameLeft,
          linearContent, frameMiddle, frameRight, primaryButton, firstSkyButton, frameLower,
          frameFooter, secondSkyButton, frameBottom, thirdSkyButton, frameBase, toolbar);
    }
    // Reached only through a break, so id is always the one that failed, and its resource name
    // points the message at the layout entry to look for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
