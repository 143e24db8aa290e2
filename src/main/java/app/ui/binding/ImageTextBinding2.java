/*
 * Checks that a view tree rooted in a FrameLayout contains two image views, a frame container and
 * a text label, then returns them as final fields. bind searches for the ids in order and throws
 * on the first one that is absent, using its resource name in the message.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView textView;

  private ImageTextBinding2(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView secondImageView,
      @NonNull FrameLayout container, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    // secondImageView is filled from the view found under third_icon.
    this.secondImageView = secondImageView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon_start;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView secondImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.text_container;
      // The child under text_container must itself be a FrameLayout, nested inside the root
      // FrameLayout. Any other layout class there fails the cast.
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so bind throws ClassCastException for any other root type
      // once all four lookups have passed.
      return new ImageTextBinding2((FrameLayout) rootView, imageView, secondImageView, container,
          textView);
    }
    // The label is exited by break only after a null lookup, so id names that child. For example,
    // if only text_label is missing, the message names text_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
