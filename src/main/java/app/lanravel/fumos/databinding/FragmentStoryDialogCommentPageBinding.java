/*
 * Wraps the comment page layout, a FrameLayout root holding a refresh layout, a RecyclerView, an
 * EmptyView and an included button layout, so callers reach each view through a typed final field
 * instead of repeated lookups. Both inflate overloads build the view tree and hand it to bind, and
 * bind can also be used on a tree that already exists. All paths end in the single private
 * constructor, so each field is set once and none is ever null.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import app.lanravel.fumos.view.emptyview.EmptyView;
import app.ui.binding.ThemeButtonBinding;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * View binding for fragment_story_dialog_comment_page.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentStoryDialogCommentPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmoothRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ThemeButtonBinding sectionView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Private so that only bind creates instances, and only after every required view has been
   * found.
   */
  private FragmentStoryDialogCommentPageBinding(@NonNull FrameLayout rootView, @NonNull SmoothRefreshLayout refreshLayout, @NonNull RecyclerView list, @NonNull ThemeButtonBinding sectionView, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.sectionView = sectionView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryDialogCommentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so a caller that adds it to
    // a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryDialogCommentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout params from the
    // parent without adding the view. The add is done below, so the value returned here stays the
    // layout's own root. parent must be non-null whenever attachToParent is true, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_story_dialog_comment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryDialogCommentPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its resource ID in id before searching, so a break leaves id naming the
    // first missing view in lookup order. For example, if refresh_layout is found but list is not,
    // id holds R.id.list and the message names list.
    missingId: {
      id = R.id.refresh_layout;
      SmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.section_view;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }
      // The included view gets its own binding, whose bind can throw on its own missing children
      // before empty_view is checked here.
      ThemeButtonBinding binding_sectionView = ThemeButtonBinding.bind(sectionView);

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentStoryDialogCommentPageBinding((FrameLayout) rootView, refreshLayout, list, binding_sectionView, emptyView);
    }
    // Reached only through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
