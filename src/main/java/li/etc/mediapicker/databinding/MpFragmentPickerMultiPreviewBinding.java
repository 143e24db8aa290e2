/*
 * Inflates or binds mp_fragment_picker_multi_preview, finding the toolbar include, the
 * RecyclerView and the bottom-bar include under the root LinearLayout. bind looks them up in that
 * order, wraps each include in its own binding, and throws on the first one missing, so a
 * constructed instance always holds all three.
 */
package li.etc.mediapicker.databinding;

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
import viewbinding.ToolbarBinding;

/**
 * View binding for mp_fragment_picker_multi_preview.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class MpFragmentPickerMultiPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding mpToolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final viewbinding.CheckedListBinding mpBottomBar;

  private MpFragmentPickerMultiPreviewBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding mpToolbarLayout, @NonNull RecyclerView recyclerView, @NonNull viewbinding.CheckedListBinding mpBottomBar) {
    this.rootView = rootView;
    this.mpToolbarLayout = mpToolbarLayout;
    this.recyclerView = recyclerView;
    this.mpBottomBar = mpBottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpFragmentPickerMultiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpFragmentPickerMultiPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.mp_fragment_picker_multi_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpFragmentPickerMultiPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id on the view
    // that was not found.
    missingId: {
      id = R.id.mp_toolbar_layout;
      View mpToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpToolbarLayout == null) {
        break missingId;
      }
      // The include is wrapped in its own binding before the next lookup; mpToolbarLayout exposes
      // that binding, not the raw view.
      ToolbarBinding binding_mpToolbarLayout = ToolbarBinding.bind(mpToolbarLayout);
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.mp_bottom_bar;
      View mpBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mpBottomBar == null) {
        break missingId;
      }
      viewbinding.CheckedListBinding binding_mpBottomBar = viewbinding.CheckedListBinding.bind(mpBottomBar);

      // Casting to LinearLayout means passing a view other than this layout's root throws
      // ClassCastException, even when every id is found.
      return new MpFragmentPickerMultiPreviewBinding((LinearLayout) rootView, binding_mpToolbarLayout, recyclerView, binding_mpBottomBar);
    }
    // getResourceName turns the id into its package:type/name form, so the message names, for
    // example, id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
