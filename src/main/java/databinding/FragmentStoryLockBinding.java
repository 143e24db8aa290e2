/*
 * Gives typed access to the views of fragment_story_lock. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child by id and fails with the
 * missing id's name if one is absent. The root is cast to FrameLayout, so the layout's top element
 * must be one. Every field is set once in the private constructor, so an instance always holds all
 * of its views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for fragment_story_lock.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentStoryLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Image view in the layout. Because bind returns only after finding it, this field is never null
   * on a built instance.
   */
  @NonNull
  public final SimpleDraweeView image;

  /**
   * Guideline child from the layout. bind requires it to be present, just as it requires image.
   */
  @NonNull
  public final Guideline bottomGuideline;

  private FragmentStoryLockBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView image,
      @NonNull Guideline bottomGuideline) {
    this.rootView = rootView;
    this.image = image;
    this.bottomGuideline = bottomGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout attributes of the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false here, so the returned view is the layout's own root and not
    // the parent. Attaching, when asked for, is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_story_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break, id names the view that was not
    // found. For example, if image is found but bottom_guideline is not, the message names
    // bottom_guideline.
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      return new FragmentStoryLockBinding((FrameLayout) rootView, image, bottomGuideline);
    }
    // getResourceName turns the int id into its package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
