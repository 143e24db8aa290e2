package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

import li.etc.skywidget.LoadingView2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references for a loading or state screen under a ConstraintLayout root.
 */
public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppStyleButton actionButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LoadingView2 loadingView;

  @NonNull
  public final TextView textView;

  /**
   * Constructor order differs from lookup order. imageView and iconView are both image views, so
   * swapping those arguments would still compile.
   */
  private LoadingStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppStyleButton actionButton, @NonNull AppCompatImageView iconView,
      @NonNull ImageView imageView, @NonNull LoadingView2 loadingView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated view. Lookups run icon, image, loading, button, text, and the first null one
   * is the one reported.
   */
  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The field names do not match the IDs here. imageView comes from state_image, and the next
      // lookups fill actionButton and textView from state_button and state_text.
      id = R.id.state_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView2 loadingView = (LoadingView2) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.state_button;
      AppStyleButton actionButton = (AppStyleButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LoadingStateBinding((ConstraintLayout) rootView, actionButton, iconView, imageView,
          loadingView, textView);
    }
    // Reached only by a break, with id still set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
