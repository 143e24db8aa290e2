/*
 * Inflates or binds mp_fragment_picker_single_preview: under a root FrameLayout, bind finds the
 * image include and then the toolbar include, wraps each in its own binding, and throws on the
 * first one missing, so every instance holds both.
 */
package li.etc.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import viewbinding.LargeImageBinding;
import viewbinding.ToolbarBinding;

/**
 * View binding for mp_fragment_picker_single_preview.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class MpFragmentPickerSinglePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LargeImageBinding mpImageView;

  @NonNull
  public final ToolbarBinding mpToolbarLayout;

  private MpFragmentPickerSinglePreviewBinding(@NonNull FrameLayout rootView, @NonNull LargeImageBinding mpImageView, @NonNull ToolbarBinding mpToolbarLayout) {
    this.rootView = rootView;
    this.mpImageView = mpImageView;
    this.mpToolbarLayout = mpToolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpFragmentPickerSinglePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpFragmentPickerSinglePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so bind receives the layout root itself; the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.mp_fragment_picker_single_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpFragmentPickerSinglePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; the image is
    // checked first, so with both views absent the message names mp_image_view.
    missingId: {
      id = R.id.mp_image_view;
      View mpImageView = ViewBindings.findChildViewById(rootView, id);
      if (mpImageView == null) {
        break missingId;
      }
      // Wrapped before the toolbar lookup; mpImageView keeps this LargeImageBinding, not the raw
      // view.
      LargeImageBinding binding_mpImageView = LargeImageBinding.bind(mpImageView);
      id = R.id.mp_toolbar_layout;
      View mpToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpToolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_mpToolbarLayout = ToolbarBinding.bind(mpToolbarLayout);

      // The cast requires the given view to be this layout's FrameLayout root.
      return new MpFragmentPickerSinglePreviewBinding((FrameLayout) rootView, binding_mpImageView, binding_mpToolbarLayout);
    }
    // getResourceName gives the id's package:type/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
