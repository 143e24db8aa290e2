/*
 * Binds the reader's auto-read panel layout to typed fields. inflate builds the tree from
 * include_story_reader_auto_read and hands the root to bind. bind fetches twelve required views by
 * id in a fixed order, then either builds the binding or throws, naming the first one absent. The
 * root is a LinearLayout. The fields are a ConstraintLayout, five text views named for speeds, a
 * plain indicator View, a LinearLayout, two image views and two more text views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for include_story_reader_auto_read.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class IncludeStoryReaderAutoReadBinding implements ViewBinding {
  /**
   * Private; reached through getRoot. Its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout speedLayout;

  @NonNull
  public final TextView speed05View;

  @NonNull
  public final TextView speed10View;

  @NonNull
  public final TextView speed15View;

  @NonNull
  public final TextView speed20View;

  @NonNull
  public final TextView speedMaxView;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View speedIndicatorView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView autoReadIconView;

  @NonNull
  public final TextView speedTextView;

  @NonNull
  public final TextView velocityView;

  @NonNull
  public final AppCompatImageView speedArrowView;

  /**
   * Called only from bind, after all twelve lookups succeed. Several arguments share the TextView
   * type, so a swapped order would still compile but wire the wrong views to the fields.
   */
  private IncludeStoryReaderAutoReadBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout speedLayout, @NonNull TextView speed05View, @NonNull TextView speed10View, @NonNull TextView speed15View, @NonNull TextView speed20View, @NonNull TextView speedMaxView, @NonNull View speedIndicatorView, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView autoReadIconView, @NonNull TextView speedTextView, @NonNull TextView velocityView, @NonNull AppCompatImageView speedArrowView) {
    this.rootView = rootView;
    this.speedLayout = speedLayout;
    this.speed05View = speed05View;
    this.speed10View = speed10View;
    this.speed15View = speed15View;
    this.speed20View = speed20View;
    this.speedMaxView = speedMaxView;
    this.speedIndicatorView = speedIndicatorView;
    this.contentLayout = contentLayout;
    this.autoReadIconView = autoReadIconView;
    this.speedTextView = speedTextView;
    this.velocityView = velocityView;
    this.speedArrowView = speedArrowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoryReaderAutoReadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoryReaderAutoReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater even when attaching. The parent only supplies layout params,
    // and attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.include_story_reader_auto_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoryReaderAutoReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. For example, a
    // layout without speed_15_view breaks after speed05 and speed10 are found, with id =
    // R.id.speed_15_view.
    missingId: {
      id = R.id.speed_layout;
      // The generic return type follows the local's declared type. A view of another class under
      // this id fails with ClassCastException at this assignment rather than returning null.
      ConstraintLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }
      id = R.id.speed_05_view;
      TextView speed05View = ViewBindings.findChildViewById(rootView, id);
      if (speed05View == null) {
        break missingId;
      }
      id = R.id.speed_10_view;
      TextView speed10View = ViewBindings.findChildViewById(rootView, id);
      if (speed10View == null) {
        break missingId;
      }
      id = R.id.speed_15_view;
      TextView speed15View = ViewBindings.findChildViewById(rootView, id);
      if (speed15View == null) {
        break missingId;
      }
      id = R.id.speed_20_view;
      TextView speed20View = ViewBindings.findChildViewById(rootView, id);
      if (speed20View == null) {
        break missingId;
      }
      id = R.id.speed_max_view;
      TextView speedMaxView = ViewBindings.findChildViewById(rootView, id);
      if (speedMaxView == null) {
        break missingId;
      }
      id = R.id.speed_indicator_view;
      View speedIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (speedIndicatorView == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.auto_read_icon_view;
      AppCompatImageView autoReadIconView = ViewBindings.findChildViewById(rootView, id);
      if (autoReadIconView == null) {
        break missingId;
      }
      id = R.id.speed_text_view;
      TextView speedTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedTextView == null) {
        break missingId;
      }
      id = R.id.velocity_view;
      TextView velocityView = ViewBindings.findChildViewById(rootView, id);
      if (velocityView == null) {
        break missingId;
      }
      id = R.id.speed_arrow_view;
      AppCompatImageView speedArrowView = ViewBindings.findChildViewById(rootView, id);
      if (speedArrowView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new IncludeStoryReaderAutoReadBinding((LinearLayout) rootView, speedLayout, speed05View, speed10View, speed15View, speed20View, speedMaxView, speedIndicatorView, contentLayout, autoReadIconView, speedTextView, velocityView, speedArrowView);
    }
    // Reached only through a break. The exception carries the resource name in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
