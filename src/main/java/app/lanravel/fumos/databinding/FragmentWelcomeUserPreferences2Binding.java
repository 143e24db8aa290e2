/*
 * Binds the second welcome preferences layout: a caption, an edit field and a SkyStateButton under
 * a LinearLayout root. inflate builds the tree and calls bind. bind checks the three IDs in order
 * and either throws naming the first missing one or builds the instance through the private
 * constructor.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_welcome_user_preferences_2.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentWelcomeUserPreferences2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final AppCompatEditText editTextView;

  @NonNull
  public final SkyStateButton doneView;

  private FragmentWelcomeUserPreferences2Binding(@NonNull LinearLayout rootView, @NonNull TextView captionText, @NonNull AppCompatEditText editTextView, @NonNull SkyStateButton doneView) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.editTextView = editTextView;
    this.doneView = doneView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeUserPreferences2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and so gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeUserPreferences2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only. The addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome_user_preferences_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeUserPreferences2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it as the first missing ID: caption, then
    // edit text, then done.
    missingId: {
      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      id = R.id.edit_text_view;
      // The generic lookup casts to AppCompatEditText; a view of another type with this ID throws
      // ClassCastException.
      AppCompatEditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }
      id = R.id.done_view;
      SkyStateButton doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentWelcomeUserPreferences2Binding((LinearLayout) rootView, captionText, editTextView, doneView);
    }
    // getResourceName turns the failed ID into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
