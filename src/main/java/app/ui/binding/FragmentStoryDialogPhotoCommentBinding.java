/*
 * Gives typed access to the story dialog's photo comment layout: two image views, a badge and a
 * reply panel with its own binding, all under a FrameLayout root. Both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order and throws on the first one it
 * cannot find. The private constructor sets every field once, so a binding never changes which
 * views it points at.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for fragment_story_dialog_photo_comment.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentStoryDialogPhotoCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final AppCompatImageView badge;

  /**
   * Held as a ReplyPanelBinding rather than a View, so the panel's own children are reached
   * through it; bind builds it from the view found under main_layout.
   */
  @NonNull
  public final ReplyPanelBinding mainLayout;

  private FragmentStoryDialogPhotoCommentBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView coverImage, @NonNull SimpleDraweeView imageView, @NonNull AppCompatImageView badge, @NonNull ReplyPanelBinding mainLayout) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.imageView = imageView;
    this.badge = badge;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryDialogPhotoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryDialogPhotoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params
    // and leaves adding it to the next step, which needs a non-null parent when attachToParent is
    // true. With a null parent, the root's layout_ attributes are dropped.
    View root = inflater.inflate(R.layout.fragment_story_dialog_photo_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryDialogPhotoCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id naming the first
    // view not found.
    missingId: {
      id = R.id.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.main_layout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      ReplyPanelBinding binding_mainLayout = ReplyPanelBinding.bind(mainLayout);

      return new FragmentStoryDialogPhotoCommentBinding((FrameLayout) rootView, coverImage, imageView, badge, binding_mainLayout);
    }
    // Turns the id into its full resource name, in the package:id/name form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
