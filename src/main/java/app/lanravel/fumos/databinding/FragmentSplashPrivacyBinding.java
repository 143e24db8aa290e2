/*
 * Binds fragment_splash_privacy, a FrameLayout root holding two ViewStubs. bind finds both stubs
 * by id and returns them unexpanded, and expanding either is left to the caller through
 * ViewStub.inflate. Any instance has both stub references set.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for fragment_splash_privacy.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentSplashPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub appPrivacyAlertViewstub;

  /**
   * A ViewStub removes itself from its parent when inflated, so this reference then points at a
   * detached stub, and a second inflate call on it throws IllegalStateException.
   */
  @NonNull
  public final ViewStub appPrivacyDeniedViewstub;

  private FragmentSplashPrivacyBinding(@NonNull FrameLayout rootView, @NonNull ViewStub appPrivacyAlertViewstub, @NonNull ViewStub appPrivacyDeniedViewstub) {
    this.rootView = rootView;
    this.appPrivacyAlertViewstub = appPrivacyAlertViewstub;
    this.appPrivacyDeniedViewstub = appPrivacyDeniedViewstub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and has no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // bind must run before either stub is inflated. Once a stub has replaced itself, its id no
    // longer resolves to a ViewStub below the root, and the lookup yields null or a view of
    // another class.
    missingId: {
      id = R.id.app_privacy_alert_viewstub;
      ViewStub appPrivacyAlertViewstub = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyAlertViewstub == null) {
        break missingId;
      }
      id = R.id.app_privacy_denied_viewstub;
      ViewStub appPrivacyDeniedViewstub = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyDeniedViewstub == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both stubs are found.
      return new FragmentSplashPrivacyBinding((FrameLayout) rootView, appPrivacyAlertViewstub, appPrivacyDeniedViewstub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
