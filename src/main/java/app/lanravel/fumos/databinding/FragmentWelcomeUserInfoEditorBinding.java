/*
 * Binds the welcome user-info editor layout: an avatar image, a photo-picking text view, an edit
 * field, a title and two SkyStateButtons under a FrameLayout root. inflate creates the tree and
 * calls bind. bind resolves all six IDs in order, stops at the first missing one with an exception
 * that names it, and otherwise builds the instance through the private constructor, leaving every
 * field final and non-null.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import com.facebook.drawee.view.SimpleDraweeView;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_welcome_user_info_editor.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentWelcomeUserInfoEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final TextView pickPhotoView;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final TextView title;

  @NonNull
  public final SkyStateButton actionButton;

  @NonNull
  public final SkyStateButton submitButton;

  /**
   * actionButton and submitButton are both SkyStateButton, and pickPhotoView and title are both
   * TextView, so swapped arguments would compile unnoticed. Keep the order matched with the call
   * in bind.
   */
  private FragmentWelcomeUserInfoEditorBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView avatarImage, @NonNull TextView pickPhotoView, @NonNull AppCompatEditText inputEdit, @NonNull TextView title, @NonNull SkyStateButton actionButton, @NonNull SkyStateButton submitButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.pickPhotoView = pickPhotoView;
    this.inputEdit = inputEdit;
    this.title = title;
    this.actionButton = actionButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeUserInfoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeUserInfoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. The addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome_user_info_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeUserInfoEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being searched, so a break leaves it naming the first missing view in
    // this order: avatar, pick photo, input, title, action, submit.
    missingId: {
      id = R.id.avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.pick_photo_view;
      TextView pickPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (pickPhotoView == null) {
        break missingId;
      }
      id = R.id.input_edit;
      // The assignment casts to AppCompatEditText, so a view with this ID of another type throws
      // ClassCastException instead of taking the missing-view path.
      AppCompatEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.action_button;
      SkyStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.submit_button;
      SkyStateButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentWelcomeUserInfoEditorBinding((FrameLayout) rootView, avatarImage, pickPhotoView, inputEdit, title, actionButton, submitButton);
    }
    // getResourceName converts the integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
