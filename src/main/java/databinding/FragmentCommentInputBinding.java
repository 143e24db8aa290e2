package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

  @NonNull
  public final TextView replyCommentView;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final SkyStateButton firstText;

  private FragmentCommentInputBinding(@NonNull LinearLayout rootView, @NonNull TextView replyCommentView, @NonNull AppCompatEditText inputField, @NonNull SkyStateButton firstText) {
    this.rootView = rootView;
    this.replyCommentView = replyCommentView;
    this.inputField = inputField;
    this.firstText = firstText;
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
      id = R.id.reply_comment_view;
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

      return new FragmentCommentInputBinding((LinearLayout) rootView, replyCommentView, inputField, firstText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
