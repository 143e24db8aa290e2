/*
 * Holds typed references to a state button and a caption text view inside a FrameLayout root. The
 * static bind method looks up each child by id in a fixed order. It either returns a binding
 * holding both views or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;

public final class ActionBarBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SkyStateButton actionButton;

  @NonNull
  public final TextView labelText;

  private ActionBarBinding3(@NonNull FrameLayout rootView,
      @NonNull SkyStateButton actionButton, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding3 bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it still names the missing view. If
    // state_button is found but caption_text is not, the message ends in ":id/caption_text".
    int id;
    missingId: {
      id = R.id.state_button;
      SkyStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a FrameLayout, even if both children were
      // found.
      return new ActionBarBinding3((FrameLayout) rootView, actionButton, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
