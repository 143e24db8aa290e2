/*
 * Gives typed access to the views of the comment reply detail page: inflate inflates the layout
 * and passes its root to bind, and bind can also be called on a root that is already inflated.
 * bind looks up each required child once, wraps the section_view child in its own
 * ThemeButtonBinding, and throws as soon as any child is missing. The root itself must be a
 * SmoothRefreshLayout, which getRoot then returns.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import me.dkzwm.widget.srl.SmoothRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import app.lanravel.fumos.view.emptyview.EmptyView;
import app.ui.binding.ThemeButtonBinding;

/**
 * View binding for fragment_comment_reply_detail_page.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentCommentReplyDetailPageBinding implements ViewBinding {
  @NonNull
  private final SmoothRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding made from the section_view child, not the raw view, so that included
   * layout's own children are reached through it.
   */
  @NonNull
  public final ThemeButtonBinding sectionView;

  @NonNull
  public final EmptyView emptyView;

  private FragmentCommentReplyDetailPageBinding(@NonNull SmoothRefreshLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ThemeButtonBinding sectionView, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sectionView = sectionView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentReplyDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentReplyDetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment_reply_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentReplyDetailPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it searched for, so
    // one error path below serves all three views.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.section_view;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }
      ThemeButtonBinding binding_sectionView = ThemeButtonBinding.bind(sectionView);
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentCommentReplyDetailPageBinding((SmoothRefreshLayout) rootView, recyclerView, binding_sectionView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
