/*
 * Wraps an inflated grid layout with a FrameLayout root, exposing five rows, four button-and-icon
 * pairs and two nested section bindings. bind walks fifteen child ids in a fixed order. For the
 * two section ids it hands the found child straight to that section's own bind, so the nested
 * bindings exist before the outer object does. Any missing child stops the walk and throws with
 * its resource name, so a returned binding has every field filled. ContainerBinding reaches this
 * class by calling bind on its grid child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

import li.etc.skywidget.button.SkyStateButton;

public final class ButtonGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final SkyStateButton button1;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final SkyStateButton button2;

  @NonNull
  public final AppCompatImageView icon2;

  /**
   * This field holds a nested binding rather than a View; reach the section's own views through
   * it.
   */
  @NonNull
  public final PanelBinding section1;

  @NonNull
  public final CardFrameBinding section2;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final SkyStateButton button3;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final SkyStateButton button4;

  @NonNull
  public final AppCompatImageView icon4;

  private ButtonGridBinding(@NonNull FrameLayout root, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull SkyStateButton button1,
      @NonNull AppCompatImageView icon1, @NonNull LinearLayout row3,
      @NonNull SkyStateButton button2, @NonNull AppCompatImageView icon2,
      @NonNull PanelBinding section1, @NonNull CardFrameBinding section2,
      @NonNull LinearLayout row4, @NonNull SkyStateButton button3, @NonNull AppCompatImageView icon3,
      @NonNull LinearLayout row5, @NonNull SkyStateButton button4,
      @NonNull AppCompatImageView icon4) {
    this.root = root;
    this.row1 = row1;
    this.row2 = row2;
    this.button1 = button1;
    this.icon1 = icon1;
    this.row3 = row3;
    this.button2 = button2;
    this.icon2 = icon2;
    this.section1 = section1;
    this.section2 = section2;
    this.row4 = row4;
    this.button3 = button3;
    this.icon3 = icon3;
    this.row5 = row5;
    this.button4 = button4;
    this.icon4 = icon4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.row_1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.button_1;
      SkyStateButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.icon_1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.row_3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.button_2;
      SkyStateButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.section_1;
      // The child is looked up as a plain View because only PanelBinding needs its concrete type;
      // PanelBinding.bind then casts it to FrameLayout itself.
      View section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }
      // PanelBinding.bind searches only under section1 and throws its own NullPointerException if
      // any of its ten children is absent. That exception leaves this method directly, so the
      // message names the inner id, not section_1.
      PanelBinding binding_section1 = PanelBinding.bind(section1);

      id = R.id.section_2;
      View section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }
      // Binding happens only after the null check, so CardFrameBinding.bind never receives null
      // from this path.
      CardFrameBinding binding_section2 = CardFrameBinding.bind(section2);

      id = R.id.row_4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.button_3;
      SkyStateButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.row_5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.button_4;
      SkyStateButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.icon_4;
      AppCompatImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Rows, buttons and icons each share
      // a type, so a swap between neighbours would still compile but wire the wrong view to a
      // field.
      return new ButtonGridBinding((FrameLayout) rootView, row1, row2, button1, icon1, row3, button2, icon2, binding_section1, binding_section2, row4, button3, icon3, row5, button4, icon4);
    }
    // If several children are missing, only the first in lookup order, starting from row_1, is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
