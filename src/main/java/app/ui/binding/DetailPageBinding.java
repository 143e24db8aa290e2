/*
 * Inflates the detail_page layout under a FrameLayout root and gathers eighteen required
 * descendants: an avatar and three images as SimpleDraweeViews, an ExpandableTextView, a
 * LikeV5AnimatedView, four LinearLayouts and eight SkyStateButtons. The one static inflate method
 * does the whole job. It inflates the layout, looks up each id in a fixed sequence, and then
 * either hands all views to the private constructor or throws a NullPointerException naming the
 * first id not found. No state exists beyond the final fields, and each is written once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.like.LikeV5AnimatedView;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.ExpandableTextView;
import li.etc.skywidget.button.SkyStateButton;

public final class DetailPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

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

  @NonNull
  public final SkyStateButton collectButton;

  @NonNull
  public final SimpleDraweeView image1;

  @NonNull
  public final SimpleDraweeView image2;

  @NonNull
  public final SimpleDraweeView image3;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final SkyStateButton actionOne;

  @NonNull
  public final SkyStateButton actionTwo;

  @NonNull
  public final SkyStateButton actionThree;

  /**
   * Parameter order matches lookup order in inflate. Many parameters share a type, so swapping two
   * SkyStateButton arguments would still compile while binding the wrong views to the fields.
   */
  private DetailPageBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView avatar,
      @NonNull SkyStateButton replyButton, @NonNull SkyStateButton shareButton,
      @NonNull ExpandableTextView contentText, @NonNull SkyStateButton moreButton,
      @NonNull LikeV5AnimatedView likeView, @NonNull SkyStateButton followButton,
      @NonNull SkyStateButton collectButton, @NonNull SimpleDraweeView image1,
      @NonNull SimpleDraweeView image2, @NonNull SimpleDraweeView image3,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFour,
      @NonNull SkyStateButton actionOne, @NonNull SkyStateButton actionTwo,
      @NonNull SkyStateButton actionThree) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.replyButton = replyButton;
    this.shareButton = shareButton;
    this.contentText = contentText;
    this.moreButton = moreButton;
    this.likeView = likeView;
    this.followButton = followButton;
    this.collectButton = collectButton;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.actionThree = actionThree;
  }

  /**
   * Returns the inflated FrameLayout itself, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching to parent; the caller is responsible for adding the returned root
    // to a container.
    View rootView = inflater.inflate(R.layout.detail_page, parent, false);
    // Holds the id of the current lookup so the code after the labeled block can report it.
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

      id = R.id.like_view;
      LikeV5AnimatedView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      // The field followButton is bound to the view with id state_button, and collectButton below
      // is bound to the view with id follow_button. Go by these ids, not the field names, when
      // changing the layout.
      id = R.id.state_button;
      SkyStateButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.follow_button;
      SkyStateButton collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.image1;
      SimpleDraweeView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      SimpleDraweeView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      SimpleDraweeView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The four LinearLayouts are all required; if any one is absent, the whole binding fails and
      // no partial result is returned.
      id = R.id.layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      // If layout_one and layout_two exist but layout_three does not, the block exits here with id
      // equal to R.id.layout_three, and the action ids after it are never searched.
      id = R.id.layout_three;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layout_four;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.action_one;
      SkyStateButton actionOne = ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }

      id = R.id.action_two;
      SkyStateButton actionTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }

      id = R.id.action_three;
      SkyStateButton actionThree = ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root of detail_page is not a FrameLayout, even
      // after all eighteen lookups succeeded.
      return new DetailPageBinding((FrameLayout) rootView, avatar, replyButton, shareButton,
          contentText, moreButton, likeView, followButton, collectButton, image1, image2, image3,
          layoutOne, layoutTwo, layoutThree, layoutFour, actionOne, actionTwo, actionThree);
    }
    // The message names the first missing id, for example "app.lanravel.fumos:id/image2".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, so callers need no throws clause, and a layout
    // mismatch surfaces at inflate time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
