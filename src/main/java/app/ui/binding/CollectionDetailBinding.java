/*
 * Binds the collection detail screen, whose root is a FrameLayout, into one object holding its
 * head view, buttons, cover image, scroll container and four nested bindings for included panels.
 * bind walks the required ids in a fixed order. For each included panel it finds the panel's root
 * view and hands it to that panel's own bind, so the nested binding is built before the next
 * lookup runs. Only a complete set of references reaches the private constructor; the first
 * missing view at this level aborts construction with an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.background.CollectionDetailHeadView;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyButton;
import li.etc.skywidget.button.SkyStateButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * CollectionDetailBinding 是自动生成的视图绑定类，用于关联 XML 布局，简化视图访问。
 */
public final class CollectionDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CollectionDetailHeadView headView;

  /**
   * Built by CollectionHeaderBinding.bind from the view found under header_panel, so the panel's
   * children are reached through this object rather than through a raw view.
   */
  @NonNull
  public final CollectionHeaderBinding headerPanel;

  @NonNull
  public final SkyStateButton likeButton;

  @NonNull
  public final CollectionStatBinding statPanel;

  @NonNull
  public final CollectionActionBinding actionPanel;

  @NonNull
  public final CollectionCoverBinding coverPanel;

  @NonNull
  public final SkyStateButton shareButton;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final SkyButton followButton;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final CollectionFooterBinding footerPanel;

  /**
   * Arguments are matched by position with the call in bind, and several share a type, such as
   * likeButton and shareButton both being SkyStateButton, so a reordering on only one side would
   * still compile and silently swap views.
   */
  private CollectionDetailBinding(@NonNull FrameLayout rootView,
                                  @NonNull CollectionDetailHeadView headView,
                                  @NonNull CollectionHeaderBinding headerPanel,
                                  @NonNull SkyStateButton likeButton,
                                  @NonNull CollectionStatBinding statPanel,
                                  @NonNull CollectionActionBinding actionPanel,
                                  @NonNull CollectionCoverBinding coverPanel,
                                  @NonNull SkyStateButton shareButton,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull SimpleDraweeView coverImage,
                                  @NonNull SkyButton followButton,
                                  @NonNull NestedScrollView contentScroll, @NonNull Space spacer,
                                  @NonNull CollectionFooterBinding footerPanel) {
    this.rootView = rootView;
    this.headView = headView;
    this.headerPanel = headerPanel;
    this.likeButton = likeButton;
    this.statPanel = statPanel;
    this.actionPanel = actionPanel;
    this.coverPanel = coverPanel;
    this.shareButton = shareButton;
    this.coverImage = coverImage;
    this.followButton = followButton;
    this.contentScroll = contentScroll;
    this.footerPanel = footerPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read the id
    // that was being searched when the break happened.
    int id;
    missingId: {
      id = R.id.head_view;
      CollectionDetailHeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.header_panel;
      // Found as a plain View because only its id is known at this level; typed access to its
      // contents comes from the nested binding made just below.
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before like_button or any
      // later id of this screen is checked.
      CollectionHeaderBinding bindingHeaderPanel = CollectionHeaderBinding.bind(headerPanel);

      id = R.id.like_button;
      SkyStateButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.stat_panel;
      View statPanel = ViewBindings.findChildViewById(rootView, id);
      if (statPanel == null) {
        break missingId;
      }
      CollectionStatBinding bindingStatPanel = CollectionStatBinding.bind(statPanel);

      id = R.id.action_panel;
      View actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }
      CollectionActionBinding bindingActionPanel = CollectionActionBinding.bind(actionPanel);

      id = R.id.cover_panel;
      View coverPanel = ViewBindings.findChildViewById(rootView, id);
      if (coverPanel == null) {
        break missingId;
      }
      CollectionCoverBinding bindingCoverPanel = CollectionCoverBinding.bind(coverPanel);

      id = R.id.share_button;
      SkyStateButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.follow_button;
      SkyButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.footer_panel;
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      CollectionFooterBinding bindingFooterPanel = CollectionFooterBinding.bind(footerPanel);

      // The root is cast to FrameLayout; a root of any other type throws ClassCastException here,
      // after every child has been found.
      return new CollectionDetailBinding((FrameLayout) rootView, headView, bindingHeaderPanel,
          likeButton, bindingStatPanel, bindingActionPanel, bindingCoverPanel, shareButton,
          contentLayout, coverImage, followButton, contentScroll, spacer, bindingFooterPanel);
    }
    // Only reached by a break, so id names the first view in lookup order that was missing; a
    // layout lacking both cover_image and follow_button reports cover_image, because the walk
    // stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
