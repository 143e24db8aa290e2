/*
 * Binds a FrameLayout panel made of a divider, a constraint container, five buttons, two card
 * frames and a Flow view. bind resolves these ten children in a fixed order and stops at the first
 * absent one with a NullPointerException that names it. ButtonGridBinding calls bind on its
 * section_1 child, so a missing panel child surfaces as the error from building the grid.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardFrameLayout;

public final class PanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * This field is typed as a plain View, so any view class under the divider id is accepted
   * without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SkyStateButton button1;

  @NonNull
  public final SkyStateButton button2;

  @NonNull
  public final CardFrameLayout card1;

  @NonNull
  public final CardFrameLayout card2;

  @NonNull
  public final SkyStateButton button3;

  @NonNull
  public final SkyStateButton button4;

  @NonNull
  public final SkyStateButton button5;

  private PanelBinding(@NonNull FrameLayout root, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull SkyStateButton button1,
      @NonNull SkyStateButton button2, @NonNull CardFrameLayout card1,
      @NonNull CardFrameLayout card2, @NonNull SkyStateButton button3, @NonNull Flow flow,
      @NonNull SkyStateButton button4, @NonNull SkyStateButton button5) {
    this.root = root;
    this.divider = divider;
    this.container = container;
    this.button1 = button1;
    this.button2 = button2;
    this.card1 = card1;
    this.card2 = card2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The button ids carry a panel_ prefix that the fields drop, so panel_button_1 maps to
      // button1, and so on up to panel_button_5.
      id = R.id.panel_button_1;
      SkyStateButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.panel_button_2;
      SkyStateButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.card_1;
      CardFrameLayout card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      CardFrameLayout card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.panel_button_3;
      SkyStateButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // The Flow view is looked up between panel_button_3 and panel_button_4, so if both it and
      // panel_button_4 are missing, the message names flow.
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.panel_button_4;
      SkyStateButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.panel_button_5;
      SkyStateButton button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      // The argument order follows the constructor, where flow sits between button3 and button4;
      // swapping two SkyStateButton arguments would still compile but bind the wrong view.
      return new PanelBinding((FrameLayout) rootView, divider, container, button1, button2, card1,
          card2, button3, flow, button4, button5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
