/*
 * Wraps the views of the dialog_comment_input layout so callers reach the reply line, input field,
 * publish control, progress bar and counter through typed fields. The inflate overloads build the
 * tree and pass its root to bind. bind resolves each child by id and throws on the first one it
 * cannot find. The root itself does double duty as contentLayout, so no lookup is made for that
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for dialog_comment_input.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentCommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, not a looked-up child, so this field and getRoot() always return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView replyCommentView;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final SkyStateButton firstText;

  @NonNull
  public final TextView publishView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView countView;

  /**
   * The root arrives here twice, once as rootView and once as contentLayout.
   */
  private FragmentCommentInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView replyCommentView, @NonNull AppCompatEditText inputField, @NonNull SkyStateButton firstText, @NonNull TextView publishView, @NonNull ProgressBar loadingView, @NonNull TextView countView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.replyCommentView = replyCommentView;
    this.inputField = inputField;
    this.firstText = firstText;
    this.publishView = publishView;
    this.loadingView = loadingView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so the returned value is the layout's root and not the
    // parent; parent must be non-null when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any id is set or checked, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.reply_comment_view;
      // Lookups run in field order, so if several views are absent the message names
      // reply_comment_view first, then input_field, and so on.
      TextView replyCommentView = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentView == null) {
        break missingId;
      }
      id = R.id.input_field;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.first_text;
      SkyStateButton firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.publish_view;
      TextView publishView = ViewBindings.findChildViewById(rootView, id);
      if (publishView == null) {
        break missingId;
      }
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      return new FragmentCommentInputBinding((LinearLayout) rootView, contentLayout, replyCommentView, inputField, firstText, publishView, loadingView, countView);
    }
    // id holds the lookup that failed; for example a missing count_view produces a message ending
    // in id/count_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
