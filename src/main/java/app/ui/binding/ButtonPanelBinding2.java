/*
 * Validates and exposes a panel layout rooted in a ConstraintLayout, keeping only an image view
 * and two state buttons as fields. bind looks up eleven children by id in a fixed order, casts
 * each to its widget type, and breaks out at the first null; the id variable then names the child
 * to report in the exception. When every lookup succeeds, the private constructor receives all the
 * children plus the root and stores four references. Every id listed in bind must therefore be
 * present for binding to succeed, whether or not a field exposes that view.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import li.etc.skywidget.button.SkyButton;
import li.etc.skywidget.button.SkyStateButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SkyStateButton stateButton;

  @NonNull
  public final SkyStateButton secondStateButton;

  private ButtonPanelBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull SkyButton start, @NonNull SkyButton space1,
      @NonNull SkyButton center, @NonNull TextView textLine3, @NonNull SkyStateButton addButton,
      @NonNull ImageView logoImage, @NonNull SkyStateButton loginButton,
      @NonNull ScrollView icon, @NonNull TextView textLine, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    // stateButton holds the view found under action_button, so callers reach that button through
    // this field name rather than through the id's name.
    this.stateButton = addButton;
    // secondStateButton holds the view found under login_button.
    this.secondStateButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.start_button;
      SkyButton start = (SkyButton) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // space_button is cast to SkyButton, just like start_button and center_sky_button, so the
      // layout must use that class for it or the cast throws ClassCastException.
      id = R.id.space_button;
      SkyButton space1 = (SkyButton) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.center_sky_button;
      SkyButton center = (SkyButton) ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView textLine3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLine3 == null) {
        break missingId;
      }

      id = R.id.action_button;
      SkyStateButton addButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.login_button;
      SkyStateButton loginButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The child under scroll_view must be a ScrollView. It is required here even though no field
      // keeps it.
      id = R.id.scroll_view;
      ScrollView icon = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView textLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLine == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The constructor assigns fields by argument position. addButton (sixth after the root)
      // becomes stateButton and loginButton (eighth) becomes secondStateButton. Both are
      // SkyStateButton, so swapping them would still compile but would swap the fields.
      return new ButtonPanelBinding2((ConstraintLayout) rootView, imageView, start, space1,
          center, textLine3, addButton, logoImage, loginButton, icon, textLine, textView);
    }
    // Reached only through a break. For example, if the first lookup fails, the message names
    // image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
