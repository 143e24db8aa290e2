/*
 * Wraps the fragment_story_dialog_text_comment layout, a ConstraintLayout root holding two plain
 * views and an included reply panel. inflate builds the tree and passes its root to bind. bind
 * finds the three children by id and wraps the included panel in its own ReplyPanelBinding. If any
 * child is absent, it throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import app.ui.binding.ReplyPanelBinding;

/**
 * View binding for fragment_story_dialog_text_comment.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentStoryDialogTextCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup and no narrower cast
   * is made; the same holds for triangleView.
   */
  @NonNull
  public final View viewGroup;

  @NonNull
  public final View triangleView;

  /**
   * A nested binding, so the reply panel's own views are reached through ReplyPanelBinding's
   * fields rather than through this class.
   */
  @NonNull
  public final ReplyPanelBinding mainLayout;

  private FragmentStoryDialogTextCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View viewGroup, @NonNull View triangleView, @NonNull ReplyPanelBinding mainLayout) {
    this.rootView = rootView;
    this.viewGroup = viewGroup;
    this.triangleView = triangleView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryDialogTextCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryDialogTextCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout's root is returned; attaching then happens by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_story_dialog_text_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryDialogTextCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still naming the missing view, so view_group, checked
    // first, is reported before the others.
    missingId: {
      id = R.id.view_group;
      View viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }
      id = R.id.triangle_view;
      View triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }
      id = R.id.main_layout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      // Bound only after the null check above, so ReplyPanelBinding.bind always receives a found
      // view.
      ReplyPanelBinding binding_mainLayout = ReplyPanelBinding.bind(mainLayout);

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // every lookup passes.
      return new FragmentStoryDialogTextCommentBinding((ConstraintLayout) rootView, viewGroup, triangleView, binding_mainLayout);
    }
    // For example, a missing triangle_view produces a message ending in id/triangle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
