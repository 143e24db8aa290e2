/*
 * Gives typed access to the birth setting dialog layout under a LinearLayout root: close and
 * confirm buttons and a RecyclerView under wheel. Both inflate overloads end in bind, which looks
 * the three up in that order, throws on the first one absent and names its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for dialog_setting_birth.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class DialogSettingBirthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkyStateButton close;

  @NonNull
  public final SkyStateButton confirm;

  /**
   * A plain RecyclerView; the binding sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView wheel;

  private DialogSettingBirthBinding(@NonNull LinearLayout rootView, @NonNull SkyStateButton close, @NonNull SkyStateButton confirm, @NonNull RecyclerView wheel) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBirthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the root gets parent's layout params; parent must be non-null when
    // attachToParent is true, for the add below.
    View root = inflater.inflate(R.layout.dialog_setting_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBirthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is set before its lookup, so a break leaves id naming the first view not found; a
    // layout missing both confirm and wheel reports confirm.
    missingId: {
      id = R.id.close;
      SkyStateButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.confirm;
      SkyStateButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }
      id = R.id.wheel;
      RecyclerView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a root that is not a LinearLayout.
      return new DialogSettingBirthBinding((LinearLayout) rootView, close, confirm, wheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
