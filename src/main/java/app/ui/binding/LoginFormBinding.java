/*
 * Binds the login form layout, whose root is a FrameLayout. It exposes avatar, preview and photo
 * images with their cards, a login button, a second button, an icon, a password field and a
 * ConstraintLayout container. inflate builds the layout against an optional parent without
 * attaching it, requires fifteen child IDs in a fixed order and throws on the first absent one.
 * The private constructor then stores most views twice, under login names and under alias fields,
 * and both names point at the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.text.PasswordEditText;

import com.facebook.drawee.view.SimpleDraweeView;

import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final CardFrameLayout avatarCard;

  @NonNull
  public final SkyStateButton loginButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SkyStateButton registerButton;

  @NonNull
  public final PasswordEditText passwordField;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final CardFrameLayout imageCard;

  @NonNull
  public final SimpleDraweeView photoView;

  @NonNull
  public final CardFrameLayout photoCard;

  @NonNull
  public final ConstraintLayout container;

  // The preferences dialog reads the same views under these names: the three orientation cards
  // (male = photo, female = preview/image, all = avatar) with their images, the check mark, the
  // birth-year button and input, and the content group that takes the bottom inset.
  @NonNull
  public final CardFrameLayout maleLayout;

  @NonNull
  public final CardFrameLayout femaleLayout;

  @NonNull
  public final CardFrameLayout allLayout;

  @NonNull
  public final SimpleDraweeView maleImageView;

  @NonNull
  public final SimpleDraweeView femaleImageView;

  @NonNull
  public final SimpleDraweeView allImageView;

  @NonNull
  public final ImageView checkboxView;

  @NonNull
  public final SkyStateButton birthYearView;

  @NonNull
  public final PasswordEditText editTextView;

  @NonNull
  public final ConstraintLayout viewGroup;

  /**
   * Each alias receives the same reference as its counterpart, so a listener or text set through
   * maleLayout is equally visible through photoCard. There is no second copy to keep in step.
   * registerButton is the one child view stored under a single name.
   */
  private LoginFormBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView avatarView,
      @NonNull CardFrameLayout avatarCard, @NonNull SkyStateButton loginButton,
      @NonNull ImageView iconView, @NonNull SkyStateButton registerButton,
      @NonNull PasswordEditText passwordField, @NonNull SimpleDraweeView imageView,
      @NonNull CardFrameLayout imageCard, @NonNull SimpleDraweeView photoView,
      @NonNull CardFrameLayout photoCard, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarCard = avatarCard;
    this.loginButton = loginButton;
    this.iconView = iconView;
    this.registerButton = registerButton;
    this.passwordField = passwordField;
    this.imageView = imageView;
    this.imageCard = imageCard;
    this.photoView = photoView;
    this.photoCard = photoCard;
    this.container = container;
    this.maleLayout = photoCard;
    this.femaleLayout = imageCard;
    this.allLayout = avatarCard;
    this.maleImageView = photoView;
    this.femaleImageView = imageView;
    this.allImageView = avatarView;
    this.checkboxView = iconView;
    this.birthYearView = loginButton;
    this.editTextView = passwordField;
    this.viewGroup = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is only used to build LayoutParams for the root, because attachToRoot is false.
    // The caller decides where getRoot() is added.
    View rootView = inflater.inflate(R.layout.login_form, parent, false);
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      // All fifteen lookups, text_view_1 to text_view_4 among them, must succeed before a binding
      // exists. For example, a layout lacking only text_view_3 fails with that ID.
      id = R.id.avatar_view;
      SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_card;
      CardFrameLayout avatarCard = (CardFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.login_button;
      SkyStateButton loginButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // icon_image is looked up as a plain ImageView, unlike the SimpleDraweeView lookups around
      // it, so any ImageView subclass passes the cast.
      id = R.id.icon_image;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // second_button fills registerButton. login_button, read above, fills both loginButton and
      // birthYearView through the constructor.
      id = R.id.second_button;
      SkyStateButton registerButton = (SkyStateButton) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // input_field must be a PasswordEditText, so a plain EditText under that ID throws
      // ClassCastException here.
      id = R.id.input_field;
      PasswordEditText passwordField = (PasswordEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      // preview_view and preview_card fill the fields named imageView and imageCard, not fields
      // named after the preview IDs.
      id = R.id.preview_view;
      SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.preview_card;
      CardFrameLayout imageCard = (CardFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.photo_view;
      SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.photo_card;
      CardFrameLayout photoCard = (CardFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.text_view_1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view_4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Arguments follow the constructor's order, in which the
      // four text views come just before container.
      return new LoginFormBinding((FrameLayout) rootView, avatarView, avatarCard, loginButton,
          iconView, registerButton, passwordField, imageView, imageCard, photoView, photoCard,
          textView1, textView2, textView3, textView4, container);
    }
    // id still holds the failed lookup, because each break leaves the block before id is
    // overwritten.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
