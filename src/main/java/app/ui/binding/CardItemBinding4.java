/*
 * Inflates the card_item_4 layout and collects eleven required descendants of its ConstraintLayout
 * root: text views, SkyStateButtons, a SimpleDraweeView, a UniExView and two CardFrameLayouts.
 * inflate is the single entry point. It inflates the layout, then checks each id in a fixed order,
 * and either builds the binding through the private constructor or throws. Every public field is
 * final and assigned once there from a value already checked for null, so a returned binding never
 * holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardFrameLayout;
import li.etc.unicorn.widget.UniExView;

public final class CardItemBinding4 implements ViewBinding {
  /**
   * The root of the inflated layout; getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SkyStateButton actionButton;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SkyStateButton primaryButton;

  @NonNull
  public final SkyStateButton secondaryButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final UniExView contentView;

  @NonNull
  public final CardFrameLayout cardLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Takes the views in the same order in which inflate finds them. It is private, so instances
   * come only from inflate.
   */
  private CardItemBinding4(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull SkyStateButton actionButton, @NonNull CardFrameLayout root,
      @NonNull SimpleDraweeView coverImage, @NonNull TextView subtitleText,
      @NonNull SkyStateButton primaryButton, @NonNull SkyStateButton secondaryButton,
      @NonNull TextView captionText, @NonNull UniExView contentView,
      @NonNull CardFrameLayout optionContainer, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.coverImage = coverImage;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.captionText = captionText;
    this.contentView = contentView;
    // cardLayout is filled from the option_container lookup, which is the second CardFrameLayout
    // argument.
    this.cardLayout = optionContainer;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params for the root and is not
    // changed. The caller must add getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.card_item_4, parent, false);
    // Tracks the id under lookup; after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order, so when both title_text and footer_text are missing, only
      // title_text is reported.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id of a different type makes this
      // assignment throw ClassCastException instead of reaching the break.
      id = R.id.action_button;
      SkyStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.sky_layout;
      CardFrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      SkyStateButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      SkyStateButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.content_view;
      UniExView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.option_container;
      CardFrameLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all eleven lookups succeed.
      return new CardItemBinding4((ConstraintLayout) rootView, titleText, actionButton, root,
          coverImage, subtitleText, primaryButton, secondaryButton, captionText, contentView,
          optionContainer, footerText);
    }
    // The message carries the full resource name, for example "app.lanravel.fumos:id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
