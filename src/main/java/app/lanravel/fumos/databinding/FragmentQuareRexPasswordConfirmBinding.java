/*
 * Gives typed access to a password confirm screen: a back AppCompatImageView, title and subtitle
 * TextViews and a PasswordEditText, laid out in a LinearLayout root. inflate inflates the layout
 * detached, optionally adds it to the parent and binds it; bind alone wraps a root that already
 * exists. bind fails with NullPointerException on the first of the four children it cannot find.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import app.lanravel.fumos.view.text.PasswordEditText;

/**
 * View binding for fragment_green_mode_password_confirm.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentQuareRexPasswordConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * title and subTitle are both TextView, so only the ids in bind keep them apart; swapping the
   * constructor arguments would still compile.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final PasswordEditText password;

  private FragmentQuareRexPasswordConfirmBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back, @NonNull TextView title, @NonNull TextView subTitle, @NonNull PasswordEditText password) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.subTitle = subTitle;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuareRexPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuareRexPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the parent, which may then be null, only serves to create layout
    // params. With true, it must be non-null for the add below.
    View root = inflater.inflate(R.layout.fragment_green_mode_password_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuareRexPasswordConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any check jumps past the return to the error path, where id still holds the id
    // just searched.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      id = R.id.password;
      PasswordEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, matching the type getRoot declares.
      return new FragmentQuareRexPasswordConfirmBinding((LinearLayout) rootView, back, title, subTitle, password);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
