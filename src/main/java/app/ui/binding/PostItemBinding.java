/*
 * Inflates the post_item layout and checks, in a fixed order, that eight required descendants of
 * its ConstraintLayout root exist. Among them are an avatar image, an ExpandableTextView, a
 * LikeV5AnimatedView and several SkyStateButtons. inflate is the only way to obtain an instance.
 * It either passes the found views to the private constructor or throws a NullPointerException
 * naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.like.LikeV5AnimatedView;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.ExpandableTextView;
import li.etc.skywidget.button.SkyStateButton;

public final class PostItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final SkyStateButton replyButton;

  @NonNull
  public final SkyStateButton shareButton;

  @NonNull
  public final ExpandableTextView contentText;

  @NonNull
  public final SkyStateButton moreButton;

  @NonNull
  public final LikeV5AnimatedView likeView;

  @NonNull
  public final SkyStateButton followButton;

  /**
   * Arguments arrive in lookup order. Four of them share the SkyStateButton type, so their order
   * must be kept in step with inflate by hand.
   */
  private PostItemBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView avatar,
      @NonNull SkyStateButton replyButton, @NonNull SkyStateButton shareButton,
      @NonNull ExpandableTextView contentText, @NonNull SkyStateButton moreButton,
      @NonNull LinearLayout contentLayout, @NonNull LikeV5AnimatedView likeView,
      @NonNull SkyStateButton followButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.replyButton = replyButton;
    this.shareButton = shareButton;
    this.contentText = contentText;
    this.moreButton = moreButton;
    this.likeView = likeView;
    this.followButton = followButton;
  }

  /**
   * Returns the ConstraintLayout root, narrowing the View return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the root take layout params suited to parent
    // without being added to it. The caller adds getRoot() where it is needed.
    View rootView = inflater.inflate(R.layout.post_item, parent, false);
    // Names the view being searched; after any break, it identifies the missing one.
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.reply_button;
      SkyStateButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      SkyStateButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.content_text;
      ExpandableTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.more_button;
      SkyStateButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // like_view is searched only after content_layout succeeded, so a layout missing both
      // reports content_layout.
      id = R.id.like_view;
      LikeV5AnimatedView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.follow_button;
      SkyStateButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of post_item is not a ConstraintLayout.
      return new PostItemBinding((ConstraintLayout) rootView, avatar, replyButton, shareButton,
          contentText, moreButton, contentLayout, likeView, followButton);
    }
    // getResourceName returns "package:type/entry", for example "app.lanravel.fumos:id/avatar"
    // when avatar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
