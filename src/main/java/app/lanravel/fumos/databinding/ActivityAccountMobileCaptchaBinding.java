/*
 * Binds activity_account_mobile_captcha, whose one required child is a FragmentContainerView with
 * the id container. bind looks it up and fails with the resource name when it is absent; otherwise
 * it returns a binding over the FrameLayout root. The inflate overloads only produce that root
 * first.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for activity_account_mobile_captcha.xml, written by hand in the form the Android
 * Gradle plugin generates (no generator runs in this build).
 */
public final class ActivityAccountMobileCaptchaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  private ActivityAccountMobileCaptchaBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMobileCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMobileCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_mobile_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMobileCaptchaBinding bind(@NonNull View rootView) {
    int id = R.id.container;
    // findChildViewById searches below rootView, so the container need not be a direct child.
    FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      // getResourceName turns the int id into its package:type/name form for the message, such as
      // a name ending in id/container.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityAccountMobileCaptchaBinding((FrameLayout) rootView, container);
  }
}
