/*
 * Gives typed access to the invite code input screen, all under a FrameLayout root. The children
 * are a NestedScrollView with a content LinearLayout, an image, an AppCompatEditText for the code,
 * a SkyStateButton, a ProgressBar, a background View and a Toolbar. inflate builds the view tree
 * detached, attaches it to the parent when asked, and always finishes in bind. bind looks up the
 * eight children in declaration order, so a binding object exists only when the layout holds all
 * of them.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import com.facebook.drawee.view.SimpleDraweeView;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_invite_input.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentInviteInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatEditText inviteCodeView;

  @NonNull
  public final SkyStateButton submitView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Typed as plain View, so the lookup accepts whatever view type carries the
   * toolbar_background_view id.
   */
  @NonNull
  public final View toolbarBackgroundView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments follow the field order, and bind passes them in the same order, so reordering fields
   * means updating both places.
   */
  private FragmentInviteInputBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull SimpleDraweeView image, @NonNull AppCompatEditText inviteCodeView, @NonNull SkyStateButton submitView, @NonNull ProgressBar loadingView, @NonNull View toolbarBackgroundView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.inviteCodeView = inviteCodeView;
    this.submitView = submitView;
    this.loadingView = loadingView;
    this.toolbarBackgroundView = toolbarBackgroundView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent while
    // leaving the add to the following step.
    View root = inflater.inflate(R.layout.fragment_invite_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any check below skips the constructor and lands on the error path, with id set
    // to the failing lookup's id.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.invite_code_view;
      AppCompatEditText inviteCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeView == null) {
        break missingId;
      }
      id = R.id.submit_view;
      SkyStateButton submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.toolbar_background_view;
      View toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout. A layout with another root type would
      // throw ClassCastException here, after all children were found.
      return new FragmentInviteInputBinding((FrameLayout) rootView, scrollView, contentLayout, image, inviteCodeView, submitView, loadingView, toolbarBackgroundView, toolbar);
    }
    // If, say, content_layout is missing, scroll_view was found first, so id equals
    // R.id.content_layout and the message names that id in package:id/content_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
