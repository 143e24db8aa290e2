/*
 * Binds an input bar under a LinearLayout root: an icon, an edit field, an AppStyleButton, a
 * SkyStateButton and two text views. bind looks up six ids in order. It either returns a binding
 * holding all six or throws a NullPointerException that names the first id not found. The fields
 * are final and set only by the private constructor, so a caller never sees a half-filled binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

import li.etc.skywidget.button.SkyStateButton;

public final class InputBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final AppStyleButton sendButton;

  @NonNull
  public final SkyStateButton toggleButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private InputBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatEditText inputText,
      @NonNull AppStyleButton sendButton, @NonNull SkyStateButton toggleButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.inputText = inputText;
    this.sendButton = sendButton;
    this.toggleButton = toggleButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBarBinding bind(@NonNull View rootView) {
    // Carries the current id out of the labeled block for the error message below.
    int id;
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The edit field is typed as AppCompatEditText; a view with id input_text of another type
      // makes this assignment throw ClassCastException rather than break.
      id = R.id.input_text;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppStyleButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      SkyStateButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The title is bound from bar_title_text and the subtitle from caption_text, so these two
      // ids, not the field names, are what the layout must define.
      id = R.id.bar_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new InputBarBinding((LinearLayout) rootView, iconImage, inputText, sendButton,
          toggleButton, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
