/*
 * Binds activity_account_phone_number: a FrameLayout root holding a close view, a content
 * LinearLayout and two buttons. bind looks the four children up in a fixed order and stops at the
 * first one not found, reporting its resource name in a NullPointerException; otherwise all four
 * land in final public fields. inflate first inflates without attaching and only then adds the
 * root to the parent when asked, so the returned binding's root is always the layout root.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for activity_account_phone_number.xml, written by hand in the form the Android
 * Gradle plugin generates (no generator runs in this build).
 */
public final class ActivityAccountPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SkyStateButton oneKeyButton;

  @NonNull
  public final SkyStateButton smsButton;

  private ActivityAccountPhoneNumberBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeView, @NonNull LinearLayout contentLayout,
      @NonNull SkyStateButton oneKeyButton, @NonNull SkyStateButton smsButton) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.contentLayout = contentLayout;
    this.oneKeyButton = oneKeyButton;
    this.smsButton = smsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so when a break leaves the block, id names exactly
    // the view that failed. Moving an assignment after its check would report the wrong view.
    missingId: {
      id = R.id.close_view;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.one_key_button;
      SkyStateButton oneKeyButton = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyButton == null) {
        break missingId;
      }

      id = R.id.sms_button;
      SkyStateButton smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast to FrameLayout relies on the layout
      // root's type.
      return new ActivityAccountPhoneNumberBinding((FrameLayout) rootView, closeView,
          contentLayout, oneKeyButton, smsButton);
    }
    // Runs only after a break, and the message carries the resource name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
