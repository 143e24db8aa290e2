/*
 * Inflates relative_card_2 and binds six required descendants of its RelativeLayout root: a
 * CardConstraintLayout, four text views and a CardFrameLayout. inflate looks up the ids in order,
 * stops at the first missing one and throws a NullPointerException naming it. Otherwise, all six
 * views and the root go to the private constructor and into final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.skywidget.cardlayout.CardConstraintLayout;
import li.etc.skywidget.cardlayout.CardFrameLayout;

public final class RelativeCardBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardConstraintLayout cardLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CardFrameLayout cardFrame;

  /**
   * Private, so inflate is the only path. Four TextView parameters sit side by side, so the
   * argument order must follow the lookup order in inflate exactly.
   */
  private RelativeCardBinding2(@NonNull RelativeLayout rootView,
      @NonNull CardConstraintLayout cardLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView infoText, @NonNull TextView footerText,
      @NonNull CardFrameLayout cardFrame) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.footerText = footerText;
    this.cardFrame = cardFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; with attachToRoot false, the root is never added to parent here.
    View rootView = inflater.inflate(R.layout.relative_card_2, parent, false);
    int id;
    missingId: {
      id = R.id.card_layout;
      CardConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The text ids carry a card_ prefix, except info_text. The fields drop the prefix, so
      // titleText comes from card_title_text.
      id = R.id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.card_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.card_frame;
      CardFrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardFrame == null) {
        break missingId;
      }

      // A RelativeLayout root is required; any other root type throws ClassCastException here.
      return new RelativeCardBinding2((RelativeLayout) rootView, cardLayout, titleText,
          subtitleText, infoText, footerText, cardFrame);
    }
    // Resolving the id to its name makes the failure readable, for example
    // "app.lanravel.fumos:id/info_text".
    String missingId = rootView.getResources().getResourceName(id);
    // When this runs, the inflated tree is not returned, so views found before the failing id are
    // unreachable by the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
