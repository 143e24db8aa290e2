/*
 * Binds the first welcome preferences layout, whose root is a ConstraintLayout. It holds a
 * caption, three CardLinearLayout choices with matching SimpleDraweeView images, a SkyStateButton
 * and a checkbox ImageView. inflate builds the tree and calls bind. bind looks up all nine IDs,
 * passes them to the private constructor and fails fast on the first missing one. The order bind
 * searches in, the order the constructor takes arguments in and the order the fields are declared
 * in all differ, so edits must keep bind's constructor call in line with the parameter list.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import li.etc.skywidget.cardlayout.CardLinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_welcome_user_preferences_1.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentWelcomeUserPreferences1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView maleImageView;

  @NonNull
  public final SimpleDraweeView femaleImageView;

  @NonNull
  public final SimpleDraweeView allImageView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final CardLinearLayout maleLayout;

  @NonNull
  public final CardLinearLayout femaleLayout;

  @NonNull
  public final CardLinearLayout allLayout;

  @NonNull
  public final SkyStateButton firstButton;

  @NonNull
  public final ImageView checkboxView;

  /**
   * The three CardLinearLayout and three SimpleDraweeView parameters each share a type, so a swap
   * among them compiles and silently wires the wrong view. Arguments are matched by position to
   * the call in bind, not to the field order above.
   */
  private FragmentWelcomeUserPreferences1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView captionText, @NonNull CardLinearLayout maleLayout, @NonNull CardLinearLayout femaleLayout, @NonNull CardLinearLayout allLayout, @NonNull SkyStateButton firstButton, @NonNull SimpleDraweeView maleImageView, @NonNull SimpleDraweeView femaleImageView, @NonNull SimpleDraweeView allImageView, @NonNull ImageView checkboxView) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.maleLayout = maleLayout;
    this.femaleLayout = femaleLayout;
    this.allLayout = allLayout;
    this.firstButton = firstButton;
    this.maleImageView = maleImageView;
    this.femaleImageView = femaleImageView;
    this.allImageView = allImageView;
    this.checkboxView = checkboxView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeUserPreferences1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeUserPreferences1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done manually below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome_user_preferences_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeUserPreferences1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run caption, the three layouts, the button, the three images and then the checkbox.
    // id is set before each one, so a break reports the first missing ID in this order. For
    // example, if both all_layout and checkbox_view are missing, the message names all_layout.
    missingId: {
      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      id = R.id.male_layout;
      CardLinearLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
      if (maleLayout == null) {
        break missingId;
      }
      id = R.id.female_layout;
      CardLinearLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
        break missingId;
      }
      id = R.id.all_layout;
      CardLinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }
      id = R.id.first_button;
      SkyStateButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.male_image_view;
      SimpleDraweeView maleImageView = ViewBindings.findChildViewById(rootView, id);
      if (maleImageView == null) {
        break missingId;
      }
      id = R.id.female_image_view;
      SimpleDraweeView femaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (femaleImageView == null) {
        break missingId;
      }
      id = R.id.all_image_view;
      SimpleDraweeView allImageView = ViewBindings.findChildViewById(rootView, id);
      if (allImageView == null) {
        break missingId;
      }
      id = R.id.checkbox_view;
      // The lookup casts to ImageView; a view with this ID of an unrelated type throws
      // ClassCastException rather than breaking out.
      ImageView checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, not a FrameLayout as in the
      // other layouts here.
      return new FragmentWelcomeUserPreferences1Binding((ConstraintLayout) rootView, captionText, maleLayout, femaleLayout, allLayout, firstButton, maleImageView, femaleImageView, allImageView, checkboxView);
    }
    // Reached only by break, so id is the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
