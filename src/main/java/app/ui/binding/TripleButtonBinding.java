/*
 * Binds a RelativeLayout row with a header text, three SkyStateButtons, a cover SimpleDraweeView
 * and three more TextViews. inflate builds the layout against an optional parent without attaching
 * it. It then looks up eight child IDs in order and throws with the resource name of the first one
 * missing. The private constructor stores the views under positional names that differ from most
 * of the IDs.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripleButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SkyStateButton firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final SkyStateButton secondButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SkyStateButton thirdButton;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleView;

  /**
   * The arguments arrive in lookup order, titleView first, while the fields list firstButton
   * first. Positions must stay matched with the call in inflate.
   */
  private TripleButtonBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull SkyStateButton firstButton, @NonNull SimpleDraweeView imageView,
      @NonNull TextView firstText, @NonNull SkyStateButton secondButton,
      @NonNull TextView secondText, @NonNull SkyStateButton thirdButton,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.imageView = imageView;
    this.secondButton = secondButton;
    this.secondText = secondText;
    this.thirdButton = thirdButton;
    this.thirdText = thirdText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the parent only shapes the root's LayoutParams. The caller adds
    // getRoot() itself.
    View rootView = inflater.inflate(R.layout.triple_button, parent, false);
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      // The mapping from ID to field is: header_text to titleView, header_button to firstButton,
      // cover_view to imageView, caption_view to firstText, action_button to secondButton and
      // footer_text to secondText.
      id = R.id.header_text;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.header_button;
      SkyStateButton firstButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.cover_view;
      SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.caption_view;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.action_button;
      SkyStateButton secondButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // subtitle_view is read as a SkyStateButton and fills thirdButton. ItemCardBinding reads the
      // same ID as a TextView, and each cast only has to match its own layout.
      id = R.id.subtitle_view;
      SkyStateButton thirdButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // title_view fills thirdText, not titleView. titleView comes from header_text.
      id = R.id.title_view;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TripleButtonBinding((RelativeLayout) rootView, titleView, firstButton, imageView,
          firstText, secondButton, secondText, thirdButton, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
