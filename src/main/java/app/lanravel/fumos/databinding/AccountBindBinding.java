/*
 * Finds the three required children of the account_bind layout by id and holds them in final
 * fields next to the LinearLayout root. Both inflate overloads inflate without attaching, then
 * hand the root to bind, which either builds the binding or throws naming the first missing id.
 * getRoot returns that same root, so adding it to a parent is the caller's job unless
 * attachToParent was true.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for account_bind.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class AccountBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final SkyStateButton loginButton;

  @NonNull
  public final SkyStateButton registerButton;

  private AccountBindBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull SkyStateButton loginButton, @NonNull SkyStateButton registerButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's layout_* attributes are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.account_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing id.
    // The checks run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.login_button;
      SkyStateButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      id = R.id.register_button;
      SkyStateButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      return new AccountBindBinding((LinearLayout) rootView, closeButton, loginButton, registerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
