/*
 * Gives typed access to a screen with a cover image, a title TextView, a SkyStateButton and a
 * LoadingView2, under a FrameLayout root. inflate inflates the layout without attaching it and
 * adds it to the parent only when attachToParent is true. It then returns what bind produces from
 * the root. bind resolves the four children by id and throws NullPointerException naming the first
 * absent one.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import com.facebook.drawee.view.SimpleDraweeView;
import li.etc.skywidget.LoadingView2;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_green_mode.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentQuareRexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SkyStateButton actionButton;

  @NonNull
  public final LoadingView2 loadingView;

  private FragmentQuareRexBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView coverImage, @NonNull TextView titleText, @NonNull SkyStateButton actionButton, @NonNull LoadingView2 loadingView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuareRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuareRexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // bind expects this layout's ids. If the resource changes here, the four lookups below must
    // still find their views in the new one.
    View root = inflater.inflate(R.layout.fragment_green_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuareRexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label shares the name missingId with the String below; Java keeps labels and variables
    // in separate namespaces, so both compile.
    missingId: {
      id = R.id.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.action_button;
      SkyStateButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.loading_view;
      LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed, so each field is non-null as its annotation
      // states.
      return new FragmentQuareRexBinding((FrameLayout) rootView, coverImage, titleText, actionButton, loadingView);
    }
    // For instance, with cover_image and title_text present but action_button absent, id is
    // R.id.action_button and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
