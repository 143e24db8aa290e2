/*
 * Wraps an already inflated bar layout whose root is a FrameLayout, holding typed references to
 * its left and right frames, their buttons and the toolbar. The static bind method is the only way
 * to build one. It looks up each required child by id in a fixed order, and it either returns a
 * fully populated binding or throws before any object exists. getRoot hands back the same root
 * view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * BottomBarBinding 是自动生成的视图绑定类，用于关联 XML 布局，简化视图访问。
 */
public final class BottomBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final SkyButton leftButton;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final SkyButton rightButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null; arguments are matched by position, so the order here must follow the call in bind.
   */
  private BottomBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout leftFrame,
                           @NonNull SkyButton leftButton, @NonNull FrameLayout rightFrame,
                           @NonNull SkyButton rightButton, @NonNull Toolbar toolbar,
                           @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
    this.leftButton = leftButton;
    this.rightFrame = rightFrame;
    this.rightButton = rightButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this labeled block leaves id
    // naming the view that was not found, and the lookups stop at the first missing one. For
    // example, if left_frame exists but left_button does not, id is R.id.left_button and no later
    // view is looked up.
    missingId: {
      id = R.id.left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.left_button;
      SkyButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.right_button;
      SkyButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new BottomBarBinding((FrameLayout) rootView, leftFrame, leftButton, rightFrame,
          rightButton, toolbar, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
