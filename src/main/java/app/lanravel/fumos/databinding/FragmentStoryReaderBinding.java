/*
 * Wraps the story reader screen: a FrameLayout root with two FragmentContainerView slots plus
 * three included layouts (toolbar, bottom bar, auto-read), each exposed through its own nested
 * binding. inflate builds the tree and defers to bind, which resolves every view in a fixed order
 * and only then calls the private constructor. Because the includes are bound through their own
 * binding classes, a missing view inside an include fails in that class's bind and not in this
 * one.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import app.ui.binding.BarrierFrameBinding;
import app.ui.binding.ButtonGridBinding;

/**
 * View binding for fragment_story_reader.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentStoryReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView storyBlockFragmentContainer;

  @NonNull
  public final FragmentContainerView storyCommentFragmentContainer;

  @NonNull
  public final BarrierFrameBinding toolbarLayout;

  @NonNull
  public final ButtonGridBinding includeBottomBarLayout;

  @NonNull
  public final IncludeStoryReaderAutoReadBinding autoReadLayout;

  /**
   * The two FragmentContainerView arguments share a type, so swapping them would still compile but
   * wire each field to the other container. Keep this argument order matched with the call in
   * bind.
   */
  private FragmentStoryReaderBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView storyBlockFragmentContainer, @NonNull FragmentContainerView storyCommentFragmentContainer, @NonNull BarrierFrameBinding toolbarLayout, @NonNull ButtonGridBinding includeBottomBarLayout, @NonNull IncludeStoryReaderAutoReadBinding autoReadLayout) {
    this.rootView = rootView;
    this.storyBlockFragmentContainer = storyBlockFragmentContainer;
    this.storyCommentFragmentContainer = storyCommentFragmentContainer;
    this.toolbarLayout = toolbarLayout;
    this.includeBottomBarLayout = includeBottomBarLayout;
    this.autoReadLayout = autoReadLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only to build layout params and does not attach. Attaching happens
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_story_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryReaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it names the first view that is missing
    // in this order: block container, comment container, toolbar, bottom bar, auto-read.
    missingId: {
      id = R.id.story_block_fragment_container;
      FragmentContainerView storyBlockFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyBlockFragmentContainer == null) {
        break missingId;
      }
      id = R.id.story_comment_fragment_container;
      FragmentContainerView storyCommentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyCommentFragmentContainer == null) {
        break missingId;
      }
      id = R.id.toolbar_layout;
      // Included layouts are first fetched as plain Views by their include IDs and then wrapped by
      // their own binding classes.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, so an include with a broken inner layout throws here,
      // before any later IDs are checked.
      BarrierFrameBinding binding_toolbarLayout = BarrierFrameBinding.bind(toolbarLayout);
      id = R.id.include_bottom_bar_layout;
      View includeBottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomBarLayout == null) {
        break missingId;
      }
      ButtonGridBinding binding_includeBottomBarLayout = ButtonGridBinding.bind(includeBottomBarLayout);
      id = R.id.auto_read_layout;
      View autoReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoReadLayout == null) {
        break missingId;
      }
      IncludeStoryReaderAutoReadBinding binding_autoReadLayout = IncludeStoryReaderAutoReadBinding.bind(autoReadLayout);

      // The cast requires the inflated root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new FragmentStoryReaderBinding((FrameLayout) rootView, storyBlockFragmentContainer, storyCommentFragmentContainer, binding_toolbarLayout, binding_includeBottomBarLayout, binding_autoReadLayout);
    }
    // getResourceName turns the ID into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
