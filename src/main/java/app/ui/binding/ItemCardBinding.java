/*
 * Gives typed access to a card item laid out under a RelativeLayout. It holds thirteen child
 * views: six TextViews, a Fresco SimpleDraweeView, a SkyStateButton, a CardFrameLayout, two
 * UniExView instances and two untyped View slots. The two-argument inflate builds the layout
 * against an optional parent without attaching it. It then requires every child ID in turn and
 * throws, naming the first absent one. The three-argument overload delegates to it and adds the
 * root to the parent only when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lanravel.fumos.R;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardFrameLayout;
import li.etc.unicorn.widget.UniExView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SkyStateButton actionButton;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final CardFrameLayout cardLayout;

  @NonNull
  public final UniExView contentView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View interactionTypeView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final View subStyleLayout;

  @NonNull
  public final UniExView trackEventView;

  private ItemCardBinding(@NonNull RelativeLayout rootView, @NonNull SkyStateButton actionButton,
      @NonNull TextView captionView, @NonNull CardFrameLayout cardLayout,
      @NonNull UniExView contentView, @NonNull TextView detailView,
      @NonNull SimpleDraweeView imageView, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull View interactionTypeView, @NonNull TextView descView,
      @NonNull TextView tagView, @NonNull View subStyleLayout, @NonNull UniExView trackEventView) {
    this.interactionTypeView = interactionTypeView;
    this.descView = descView;
    this.tagView = tagView;
    this.subStyleLayout = subStyleLayout;
    this.trackEventView = trackEventView;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.captionView = captionView;
    this.cardLayout = cardLayout;
    this.contentView = contentView;
    this.detailView = detailView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The binding is built detached and addView is called afterwards, so parent must be non-null
   * whenever attachToParent is true. When attachToParent is false, the caller adds getRoot()
   * wherever it belongs.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ItemCardBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes become
    // LayoutParams suited to that parent while leaving the view detached. With a null parent those
    // attributes have nothing to resolve against.
    View rootView = inflater.inflate(R.layout.item_card, parent, false);
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      // Thirteen lookups run in this order. For example, if caption_view is present but image_view
      // and tag_view are both absent, the error names image_view because it is checked first.
      id = R.id.caption_view;
      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.image_view;
      SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.action_button;
      SkyStateButton actionButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card_layout;
      CardFrameLayout cardLayout = (CardFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_view;
      UniExView contentView = (UniExView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.interaction_type_view;
      // interaction_type_view and sub_style_layout are kept as plain View with no cast, so any
      // view class under those IDs is accepted. Every other lookup here throws ClassCastException
      // on a mismatched class.
      View interactionTypeView = ViewBindings.findChildViewById(rootView, id);
      if (interactionTypeView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TextView tagView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.sub_style_layout;
      View subStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subStyleLayout == null) {
        break missingId;
      }

      id = R.id.track_event_view;
      UniExView trackEventView = (UniExView) ViewBindings.findChildViewById(rootView, id);
      if (trackEventView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The arguments follow the constructor's parameter order,
      // which differs from the lookup order above.
      return new ItemCardBinding((RelativeLayout) rootView, actionButton, captionView, cardLayout,
          contentView, detailView, imageView, subtitleView, titleView, interactionTypeView,
          descView, tagView, subStyleLayout, trackEventView);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows the
    // XML ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
