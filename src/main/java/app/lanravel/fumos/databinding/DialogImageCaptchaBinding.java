/*
 * Binds dialog_image_captcha, a LinearLayout holding a text field, an image, a close view and a
 * submit button. inflate yields the root, and bind resolves the four children into final fields;
 * there is no other setup or state. A layout edit that drops or renames any of the four ids makes
 * every bind of this layout throw.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for dialog_image_captcha.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class DialogImageCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under captcha_edit_text must be an AppCompatEditText or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText captchaEditText;

  @NonNull
  public final AppCompatImageView captchaImageView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final SkyStateButton submitButton;

  private DialogImageCaptchaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText captchaEditText, @NonNull AppCompatImageView captchaImageView,
      @NonNull AppCompatImageView closeView, @NonNull SkyStateButton submitButton) {
    this.rootView = rootView;
    this.captchaEditText = captchaEditText;
    this.captchaImageView = captchaImageView;
    this.closeView = closeView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires; the
    // addView below then does the attaching.
    View root = inflater.inflate(R.layout.dialog_image_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order. id is left on the first missing view, so the exception
    // below names that view and no later lookup happens.
    missingId: {
      id = R.id.captcha_edit_text;
      AppCompatEditText captchaEditText = ViewBindings.findChildViewById(rootView, id);
      if (captchaEditText == null) {
        break missingId;
      }

      id = R.id.captcha_image_view;
      AppCompatImageView captchaImageView = ViewBindings.findChildViewById(rootView, id);
      if (captchaImageView == null) {
        break missingId;
      }

      id = R.id.close_view;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      SkyStateButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type getRoot declares.
      return new DialogImageCaptchaBinding((LinearLayout) rootView, captchaEditText,
          captchaImageView, closeView, submitButton);
    }
    // Builds the message from the resource name, so a missing captcha_image_view shows up by its
    // full name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
