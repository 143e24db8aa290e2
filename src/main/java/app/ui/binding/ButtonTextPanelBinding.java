/*
 * Holds typed references to a ConstraintLayout panel with two buttons and three text views, filled
 * in by the static bind method from a view that is already inflated. bind finds each child by id
 * in order, stops at the first one it cannot find and reports that id by resource name. A binding
 * therefore either has every field set or is never created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ButtonTextPanelBinding 是自动生成的视图绑定类，用于关联 XML 布局，简化视图访问。
 */
public final class ButtonTextPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppStyleButton firstButton;

  @NonNull
  public final AppStyleButton secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  private ButtonTextPanelBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppStyleButton firstButton,
                                 @NonNull AppStyleButton secondButton, @NonNull TextView titleText,
                                 @NonNull TextView messageText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_button;
      AppStyleButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppStyleButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Casting assumes the root passed to bind is a ConstraintLayout; any other root fails with
      // ClassCastException after all children were found.
      return new ButtonTextPanelBinding((ConstraintLayout) rootView, firstButton, secondButton,
          titleText, messageText, footerText);
    }
    // Reached only by breaking out of the block, so id is the last id assigned, and
    // getResourceName turns it into a readable name ending in id/footer_text when footer_text was
    // the view not found. The block label and this local both use the name missingId without
    // clashing, since Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
