/*
 * Wraps the fragment_personailzed_recommend_setting layout: a LinearLayout root with a toolbar, a
 * frame and a SwitchCompat. inflate creates the tree and gives its root to bind. bind resolves the
 * three children by id in that order and either builds the binding or throws naming the first
 * absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for fragment_personailzed_recommend_setting.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentPersonailzedRecommendSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout frame;

  /**
   * Named exactly after the id R.id.onOff_view, keeping its underscore and capital letter.
   */
  @NonNull
  public final SwitchCompat onOff_view;

  /**
   * Private, so instances come only from bind, after every lookup succeeded.
   */
  private FragmentPersonailzedRecommendSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout frame, @NonNull SwitchCompat onOff_view) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.frame = frame;
    this.onOff_view = onOff_view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonailzedRecommendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonailzedRecommendSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's root is returned, then added to parent only
    // on request; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_personailzed_recommend_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonailzedRecommendSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves id set to the missing view's id and jumps past the block to the
    // exception.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      id = R.id.onOff_view;
      SwitchCompat onOff_view = ViewBindings.findChildViewById(rootView, id);
      if (onOff_view == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentPersonailzedRecommendSettingBinding((LinearLayout) rootView, toolbar, frame, onOff_view);
    }
    // getResourceName gives the package:type/name form, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
