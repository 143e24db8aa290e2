/*
 * Binds activity_landing: nine required children under a FrameLayout root. Among them are the
 * close view, the content layout, the login buttons with their label, a check view, and the terms
 * icon and text. bind resolves them one after another and either constructs the binding with all
 * nine or throws for the first that is missing, so a binding never exists with a null field. The
 * inflate overloads differ only in whether a parent is given, and both end in bind.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.dalroro.button.AppStyleButton;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for activity_landing.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class ActivityLandingBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SkyStateButton mobileLoginButton;

  @NonNull
  public final TextView mobileLoginText;

  @NonNull
  public final SkyStateButton oneKeyButton;

  @NonNull
  public final AppCompatImageView oneStepCheckView;

  @NonNull
  public final AppCompatImageView termsAgreement;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final AppStyleButton weixinButton;

  private ActivityLandingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeView, @NonNull LinearLayout contentLayout,
      @NonNull SkyStateButton mobileLoginButton, @NonNull TextView mobileLoginText,
      @NonNull SkyStateButton oneKeyButton, @NonNull AppCompatImageView oneStepCheckView,
      @NonNull AppCompatImageView termsAgreement, @NonNull TextView termsText,
      @NonNull AppStyleButton weixinButton) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.contentLayout = contentLayout;
    this.mobileLoginButton = mobileLoginButton;
    this.mobileLoginText = mobileLoginText;
    this.oneKeyButton = oneKeyButton;
    this.oneStepCheckView = oneStepCheckView;
    this.termsAgreement = termsAgreement;
    this.termsText = termsText;
    this.weixinButton = weixinButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is passed so the root's layout params are generated for that
    // parent's type, even though attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All nine lookups share one exit: any null breaks to the throw below with id set to the view
    // that was sought.
    missingId: {
      id = R.id.close_view;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mobile_login_button;
      SkyStateButton mobileLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (mobileLoginButton == null) {
        break missingId;
      }

      // mobileLoginText is a separate TextView from mobileLoginButton, so both ids must exist in
      // the layout for binding to succeed.
      id = R.id.mobile_login_text;
      TextView mobileLoginText = ViewBindings.findChildViewById(rootView, id);
      if (mobileLoginText == null) {
        break missingId;
      }

      id = R.id.one_key_button;
      SkyStateButton oneKeyButton = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyButton == null) {
        break missingId;
      }

      id = R.id.one_step_check_view;
      AppCompatImageView oneStepCheckView = ViewBindings.findChildViewById(rootView, id);
      if (oneStepCheckView == null) {
        break missingId;
      }

      // termsAgreement is an image view and termsText a TextView. A layout that changes either
      // view's class must change the field type too, or the assignment from findChildViewById
      // fails with ClassCastException.
      id = R.id.terms_agreement;
      AppCompatImageView termsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (termsAgreement == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.weixin_button;
      AppStyleButton weixinButton = ViewBindings.findChildViewById(rootView, id);
      if (weixinButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameters, which list the ids in alphabetical
      // order.
      return new ActivityLandingBinding((FrameLayout) rootView, closeView, contentLayout,
          mobileLoginButton, mobileLoginText, oneKeyButton, oneStepCheckView, termsAgreement,
          termsText, weixinButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
