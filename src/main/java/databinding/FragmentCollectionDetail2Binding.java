/*
 * Wraps the views of the fragment_collection_detail2 layout in one object so callers reach them
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds each required child by id and wraps five included layouts
 * in their own bindings. It then builds the object through the private constructor. If any
 * required view is absent, bind throws instead of returning a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import app.ui.binding.ActionBarBinding3;
import app.ui.binding.ButtonGridBinding2;
import app.ui.binding.DualButtonBarBinding;
import app.ui.binding.ExpandableTextBinding;
import app.ui.binding.ImageTextBinding2;
import app.lanravel.fumos.view.background.CollectionDetailHeadView;
import com.facebook.drawee.view.SimpleDraweeView;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_collection_detail2.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentCollectionDetail2Binding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; the cast in bind requires the layout's root
   * to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SkyStateButton likeButton;

  @NonNull
  public final SkyStateButton shareButton;

  @NonNull
  public final SkyStateButton followButton;

  /**
   * A nested binding rather than a view, as are collectionIntroLayout, collectionChaptersLayout,
   * toolbarLayout and bottomBar; the included layout's children are reached through that binding's
   * own fields.
   */
  @NonNull
  public final ButtonGridBinding2 collectionInfoLayout;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ExpandableTextBinding collectionIntroLayout;

  @NonNull
  public final ActionBarBinding3 collectionChaptersLayout;

  @NonNull
  public final ImageTextBinding2 toolbarLayout;

  @NonNull
  public final DualButtonBarBinding bottomBar;

  /**
   * bind looks this view up first even though it is the constructor's last argument, so a missing
   * background_view is reported before any other missing view.
   */
  @NonNull
  public final CollectionDetailHeadView backgroundView;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * succeeded; no field is ever null.
   */
  private FragmentCollectionDetail2Binding(@NonNull FrameLayout rootView, @NonNull NestedScrollView contentScroll, @NonNull SimpleDraweeView coverImage, @NonNull TextView titleView, @NonNull SkyStateButton likeButton, @NonNull SkyStateButton shareButton, @NonNull SkyStateButton followButton, @NonNull ButtonGridBinding2 collectionInfoLayout, @NonNull TextView descView, @NonNull ExpandableTextBinding collectionIntroLayout, @NonNull ActionBarBinding3 collectionChaptersLayout, @NonNull ImageTextBinding2 toolbarLayout, @NonNull DualButtonBarBinding bottomBar, @NonNull CollectionDetailHeadView backgroundView) {
    this.rootView = rootView;
    this.contentScroll = contentScroll;
    this.coverImage = coverImage;
    this.titleView = titleView;
    this.likeButton = likeButton;
    this.shareButton = shareButton;
    this.followButton = followButton;
    this.collectionInfoLayout = collectionInfoLayout;
    this.descView = descView;
    this.collectionIntroLayout = collectionIntroLayout;
    this.collectionChaptersLayout = collectionChaptersLayout;
    this.toolbarLayout = toolbarLayout;
    this.bottomBar = bottomBar;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so the caller must supply layout params when adding the root elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent, while
    // the parent still supplies layout params; the root is then added by hand only on request, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionDetail2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so only the first missing view in this order is ever reported.
    missingId: {
      id = R.id.background_view;
      // findChildViewById searches the root's children and their subtrees, never the root itself.
      CollectionDetailHeadView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }
      id = R.id.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.like_button;
      SkyStateButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }
      id = R.id.share_button;
      SkyStateButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.follow_button;
      SkyStateButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }
      id = R.id.collection_info_layout;
      View collectionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionInfoLayout == null) {
        break missingId;
      }
      // The included layout is bound right after its null check, so the nested bind only ever
      // receives a found view.
      ButtonGridBinding2 binding_collectionInfoLayout = ButtonGridBinding2.bind(collectionInfoLayout);
      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }
      id = R.id.collection_intro_layout;
      View collectionIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionIntroLayout == null) {
        break missingId;
      }
      ExpandableTextBinding binding_collectionIntroLayout = ExpandableTextBinding.bind(collectionIntroLayout);
      id = R.id.collection_chapters_layout;
      View collectionChaptersLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionChaptersLayout == null) {
        break missingId;
      }
      ActionBarBinding3 binding_collectionChaptersLayout = ActionBarBinding3.bind(collectionChaptersLayout);
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ImageTextBinding2 binding_toolbarLayout = ImageTextBinding2.bind(toolbarLayout);
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      DualButtonBarBinding binding_bottomBar = DualButtonBarBinding.bind(bottomBar);

      // The FrameLayout cast runs only after every lookup succeeded; a root of another type fails
      // here with ClassCastException.
      return new FragmentCollectionDetail2Binding((FrameLayout) rootView, contentScroll, coverImage, titleView, likeButton, shareButton, followButton, binding_collectionInfoLayout, descView, binding_collectionIntroLayout, binding_collectionChaptersLayout, binding_toolbarLayout, binding_bottomBar, backgroundView);
    }
    // Reached only through a break; getResourceName gives the full package:type/name form, so a
    // missing cover_image yields a message ending in id/cover_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
