/*
 * Binds a scrolling screen whose FrameLayout root contains plain views and several included
 * sub-layouts, each wrapped in its own binding. bind looks up ids in order. For an include, it
 * first finds the container view, leaves through break if that view is absent, and otherwise
 * passes it to the nested binding's bind right away, so nested bindings are built along the way.
 * The result holds the root, the header image, the scroll view and six nested bindings; the spacer
 * is required but not kept.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Built from the view found under empty_view.
   */
  @NonNull
  public final IconTextBinding imageHeader;

  /**
   * Built from the view found under header_view.
   */
  @NonNull
  public final SpanTextBinding titleBar;

  @NonNull
  public final VipCardBinding footer;

  @NonNull
  public final RecyclerTextBinding itemCard;

  /**
   * The same binding class as itemCard, applied to the separate second_item_card view.
   */
  @NonNull
  public final RecyclerTextBinding secondItemCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VipCardBinding2 bottomBar;

  private ScrollContentBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull IconTextBinding imageHeader, @NonNull SpanTextBinding titleBar,
      @NonNull VipCardBinding footer, @NonNull RecyclerTextBinding itemCard,
      @NonNull RecyclerTextBinding secondItemCard, @NonNull NestedScrollView scrollView,
      @NonNull Space filter, @NonNull VipCardBinding2 bottomBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageHeader = imageHeader;
    this.titleBar = titleBar;
    this.footer = footer;
    this.itemCard = itemCard;
    this.secondItemCard = secondItemCard;
    this.scrollView = scrollView;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Found as a plain View because only the nested binding knows its concrete type.
      View viewimageHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewimageHeader == null) {
        break missingId;
      }
      // The nested bind runs immediately after the null check. Any exception it throws propagates
      // out of this method before later ids are checked, and this method's own message is then not
      // produced.
      IconTextBinding imageHeader = IconTextBinding.bind(viewimageHeader);

      id = R.id.header_view;
      View viewtitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewtitleBar == null) {
        break missingId;
      }
      SpanTextBinding titleBar = SpanTextBinding.bind(viewtitleBar);

      id = R.id.include_footer;
      View viewfooter = ViewBindings.findChildViewById(rootView, id);
      if (viewfooter == null) {
        break missingId;
      }
      VipCardBinding footer = VipCardBinding.bind(viewfooter);

      id = R.id.item_card;
      View viewitemCard = ViewBindings.findChildViewById(rootView, id);
      if (viewitemCard == null) {
        break missingId;
      }
      RecyclerTextBinding itemCard = RecyclerTextBinding.bind(viewitemCard);

      id = R.id.second_item_card;
      View viewsecondItemCard = ViewBindings.findChildViewById(rootView, id);
      if (viewsecondItemCard == null) {
        break missingId;
      }
      RecyclerTextBinding secondItemCard = RecyclerTextBinding.bind(viewsecondItemCard);

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spacer;
      // The spacer id must be present for bind to succeed, although no field stores it.
      Space filter = (Space) ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.vip_bottom_bar;
      View viewbottomBar = ViewBindings.findChildViewById(rootView, id);
      if (viewbottomBar == null) {
        break missingId;
      }
      // This nested binding is built last, so every earlier lookup and nested bind must succeed
      // before it runs.
      VipCardBinding2 bottomBar = VipCardBinding2.bind(viewbottomBar);

      // The root cast to FrameLayout comes only after all nested bindings have been built.
      return new ScrollContentBinding((FrameLayout) rootView, imageView, imageHeader, titleBar,
          footer, itemCard, secondItemCard, scrollView, filter, bottomBar);
    }
    // Covers only missing ids found directly by this method. Failures inside a nested bind surface
    // from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
