/*
 * Gives typed access to the views of setting_preferences. There are two parallel groups, male and
 * female, each with a container, avatar, mask and checkbox, plus a birth-year text, all under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind resolves all nine
 * children in declaration order and throws, naming the first id it cannot find. Because every
 * field is final and required, code holding a binding can use any view without a null check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for setting_preferences.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class SettingPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container of the male option. Its avatar, mask and checkbox views follow it in the same order
   * as the female group below.
   */
  @NonNull
  public final FrameLayout maleLayout;

  @NonNull
  public final SimpleDraweeView maleAvatarView;

  /**
   * Typed only as View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View maleMaskView;

  @NonNull
  public final AppCompatImageView maleCheckboxView;

  /**
   * Container of the female option, the counterpart of maleLayout, with the same three child
   * roles.
   */
  @NonNull
  public final FrameLayout femaleLayout;

  @NonNull
  public final SimpleDraweeView femaleAvatarView;

  @NonNull
  public final View femaleMaskView;

  @NonNull
  public final AppCompatImageView femaleCheckboxView;

  /**
   * Text view with the id birth_year_view. bind requires it just like the gender views.
   */
  @NonNull
  public final TextView birthYearView;

  private SettingPreferencesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout maleLayout, @NonNull SimpleDraweeView maleAvatarView, @NonNull View maleMaskView, @NonNull AppCompatImageView maleCheckboxView, @NonNull FrameLayout femaleLayout, @NonNull SimpleDraweeView femaleAvatarView, @NonNull View femaleMaskView, @NonNull AppCompatImageView femaleCheckboxView, @NonNull TextView birthYearView) {
    this.rootView = rootView;
    this.maleLayout = maleLayout;
    this.maleAvatarView = maleAvatarView;
    this.maleMaskView = maleMaskView;
    this.maleCheckboxView = maleCheckboxView;
    this.femaleLayout = femaleLayout;
    this.femaleAvatarView = femaleAvatarView;
    this.femaleMaskView = femaleMaskView;
    this.femaleCheckboxView = femaleCheckboxView;
    this.birthYearView = birthYearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the binding's root is always the LinearLayout itself, whatever parent
    // is given.
    View root = inflater.inflate(R.layout.setting_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPreferencesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The nine lookups share one id variable, so one exit path can report whichever lookup failed.
    // For example, if female_mask_view is absent, the first six succeed and the message names
    // female_mask_view.
    missingId: {
      id = R.id.male_layout;
      FrameLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
      if (maleLayout == null) {
        break missingId;
      }
      id = R.id.male_avatar_view;
      SimpleDraweeView maleAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (maleAvatarView == null) {
        break missingId;
      }
      id = R.id.male_mask_view;
      View maleMaskView = ViewBindings.findChildViewById(rootView, id);
      if (maleMaskView == null) {
        break missingId;
      }
      id = R.id.male_checkbox_view;
      AppCompatImageView maleCheckboxView = ViewBindings.findChildViewById(rootView, id);
      if (maleCheckboxView == null) {
        break missingId;
      }
      id = R.id.female_layout;
      FrameLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
        break missingId;
      }
      id = R.id.female_avatar_view;
      SimpleDraweeView femaleAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (femaleAvatarView == null) {
        break missingId;
      }
      id = R.id.female_mask_view;
      View femaleMaskView = ViewBindings.findChildViewById(rootView, id);
      if (femaleMaskView == null) {
        break missingId;
      }
      id = R.id.female_checkbox_view;
      AppCompatImageView femaleCheckboxView = ViewBindings.findChildViewById(rootView, id);
      if (femaleCheckboxView == null) {
        break missingId;
      }
      id = R.id.birth_year_view;
      TextView birthYearView = ViewBindings.findChildViewById(rootView, id);
      if (birthYearView == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new SettingPreferencesBinding((LinearLayout) rootView, maleLayout, maleAvatarView, maleMaskView, maleCheckboxView, femaleLayout, femaleAvatarView, femaleMaskView, femaleCheckboxView, birthYearView);
    }
    // Turns the failing int id into its resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
