/*
 * Binds fragment_self_avatar_preview, a FrameLayout root with a SimpleDraweeView, a Toolbar and a
 * SkyStateButton. inflate builds the tree and bind resolves the three ids in the order image,
 * toolbar, text_view. bind returns an instance only when all three are found; otherwise it throws
 * with the name of the first absent one.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import com.facebook.drawee.view.SimpleDraweeView;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_self_avatar_preview.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentSelfAvatarPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field is declared as SkyStateButton under the name textView. The lookup for text_view
   * casts to SkyStateButton on assignment, so the view in the layout must be of that class.
   */
  @NonNull
  public final SkyStateButton textView;

  private FragmentSelfAvatarPreviewBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView image, @NonNull Toolbar toolbar, @NonNull SkyStateButton textView) {
    this.rootView = rootView;
    this.image = image;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_self_avatar_preview, parent, false);
    // parent.addView throws on a null parent, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfAvatarPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If image and toolbar are both absent, only image is reported, because the first break ends
    // the block.
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.text_view;
      SkyStateButton textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after all three lookups succeed; a root of
      // another class throws ClassCastException here.
      return new FragmentSelfAvatarPreviewBinding((FrameLayout) rootView, image, toolbar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
