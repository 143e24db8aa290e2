/*
 * Inflates and binds a dialog layout whose root is a FrameLayout, exposing its icon, content and
 * action containers, cancel and confirm buttons, title and message texts and a ring progress bar.
 * Callers enter through inflate, which creates the view tree itself and feeds it to the private
 * bind. bind then finds each child by id in order and throws on the first one missing. A returned
 * binding therefore always wraps a freshly inflated, fully resolved tree that the caller still has
 * to attach somewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

import li.etc.skywidget.RingProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** ProgressDialogBinding 是自动生成的视图绑定类，用于关联 XML 布局，简化视图访问。 */
public final class ProgressDialogBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final AppCompatImageView iconImage;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final LinearLayout actionLayout;

  @NonNull public final AppStyleButton cancelButton;

  @NonNull public final TextView messageText;

  @NonNull public final RingProgressBar progressRing;

  @NonNull public final TextView titleText;

  @NonNull public final AppStyleButton confirmButton;

  private ProgressDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout actionLayout, @NonNull AppStyleButton cancelButton,
      @NonNull TextView messageText, @NonNull RingProgressBar progressRing,
      @NonNull TextView titleText, @NonNull AppStyleButton confirmButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.progressRing = progressRing;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the returned root is not attached to
    // any view, and the layout_ attributes on its root element have no parent to turn them into
    // layout params.
    return bind(inflater.inflate(R.layout.dialog_packed, null, false));
  }

  /**
   * Private, so inflate is the only entry point and every binding of this class wraps a tree that
   * inflate created.
   */
  @NonNull
  private static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_button;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppStyleButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The message and title ids are written with the full R class name, which here is the same R
      // as the import, so they resolve from the same id table as the other lookups.
      id = app.lanravel.fumos.R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_ring;
      RingProgressBar progressRing = ViewBindings.findChildViewById(rootView, id);
      if (progressRing == null) {
        break missingId;
      }

      id = app.lanravel.fumos.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppStyleButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new ProgressDialogBinding((FrameLayout) rootView, iconImage, contentLayout,
          actionLayout, cancelButton, messageText, progressRing, titleText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
