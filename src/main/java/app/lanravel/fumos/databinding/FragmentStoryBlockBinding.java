/*
 * Binds fragment_story_block, a FrameLayout root with fifteen required views: a RecyclerView, two
 * SimpleDraweeViews, four TextViews, three SkyStateButtons, a LoadingView2 and four LinearLayouts.
 * inflate creates the tree and calls bind. bind resolves the ids one after another in field order
 * and either returns an instance with every field set or throws, naming the first id not found.
 * All fields are final and set once in the private constructor, so an instance never holds a
 * partial set of views.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import com.facebook.drawee.view.SimpleDraweeView;
import li.etc.skywidget.LoadingView2;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_story_block.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentStoryBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleDraweeView avatarImage;

  /**
   * titleView and titleText are distinct ids of the same type, and both must be present.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final SkyStateButton primaryButton;

  @NonNull
  public final SkyStateButton likeButton;

  /**
   * reconnectView is typed as SkyStateButton, so the layout's reconnect_view must be that class or
   * a subclass for the assignment cast to succeed.
   */
  @NonNull
  public final SkyStateButton reconnectView;

  @NonNull
  public final TextView emptyTextView;

  /**
   * LoadingView2 is used as named; its lookup casts to that class, so the layout's loading_view
   * must match it.
   */
  @NonNull
  public final LoadingView2 loadingView;

  @NonNull
  public final SimpleDraweeView imageView;

  /**
   * headerLayout here is a plain LinearLayout, whereas FragmentSelfBinding wraps its header_layout
   * as an include binding; the same id name binds differently in each layout.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout vipLayout;

  private FragmentStoryBlockBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SimpleDraweeView avatarImage, @NonNull TextView titleView, @NonNull TextView titleText, @NonNull TextView timeText, @NonNull SkyStateButton primaryButton, @NonNull SkyStateButton likeButton, @NonNull SkyStateButton reconnectView, @NonNull TextView emptyTextView, @NonNull LoadingView2 loadingView, @NonNull SimpleDraweeView imageView, @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout, @NonNull LinearLayout actionLayout, @NonNull LinearLayout vipLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.avatarImage = avatarImage;
    this.titleView = titleView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.primaryButton = primaryButton;
    this.likeButton = likeButton;
    this.reconnectView = reconnectView;
    this.emptyTextView = emptyTextView;
    this.loadingView = loadingView;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_story_block, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the fifteen lookups is a separate search from the root. findChildViewById walks the
    // root's direct children and searches each subtree, returning the first match.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.primary_button;
      SkyStateButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.like_button;
      SkyStateButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }
      id = R.id.reconnect_view;
      SkyStateButton reconnectView = ViewBindings.findChildViewById(rootView, id);
      if (reconnectView == null) {
        break missingId;
      }
      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }
      id = R.id.loading_view;
      LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      // vip_layout is last, so a message naming vip_layout means every earlier view is present.
      id = R.id.vip_layout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order above.
      return new FragmentStoryBlockBinding((FrameLayout) rootView, recyclerView, avatarImage, titleView, titleText, timeText, primaryButton, likeButton, reconnectView, emptyTextView, loadingView, imageView, headerLayout, contentLayout, actionLayout, vipLayout);
    }
    // For example, a layout without loading_view gives a message ending in id/loading_view, and
    // image_view through vip_layout are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
