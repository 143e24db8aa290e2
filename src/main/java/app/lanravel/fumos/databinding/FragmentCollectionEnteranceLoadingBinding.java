/*
 * Binds fragment_collection_enterance_loading: six required views under a FrameLayout root. They
 * are back and retry buttons, an empty image, a progress bar, and a reconnect container with its
 * text. bind checks each id in turn, throws on the first missing one, and builds the binding only
 * when all six are found. The inflate methods just produce the root and forward it to bind.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_collection_enterance_loading.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentCollectionEnteranceLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkyStateButton backButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * reconnect and reconnectText are separate fields; reconnectText is found by searching the whole
   * root, not only inside reconnect.
   */
  @NonNull
  public final FrameLayout reconnect;

  @NonNull
  public final TextView reconnectText;

  @NonNull
  public final SkyStateButton retryButton;

  private FragmentCollectionEnteranceLoadingBinding(@NonNull FrameLayout rootView, @NonNull SkyStateButton backButton,
      @NonNull ImageView emptyImage, @NonNull ProgressBar loadingView, @NonNull FrameLayout reconnect,
      @NonNull TextView reconnectText, @NonNull SkyStateButton retryButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyImage = emptyImage;
    this.loadingView = loadingView;
    this.reconnect = reconnect;
    this.reconnectText = reconnectText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionEnteranceLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionEnteranceLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collection_enterance_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionEnteranceLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives all six checks one shared exit, and a break carries id out to the
    // throw.
    missingId: {
      id = R.id.back_button;
      SkyStateButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // reconnect is looked up as a FrameLayout, so the view with that id must be one, or the
      // assignment throws ClassCastException.
      id = R.id.reconnect;
      FrameLayout reconnect = ViewBindings.findChildViewById(rootView, id);
      if (reconnect == null) {
        break missingId;
      }
      id = R.id.reconnect_text;
      TextView reconnectText = ViewBindings.findChildViewById(rootView, id);
      if (reconnectText == null) {
        break missingId;
      }
      id = R.id.retry_button;
      SkyStateButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which matches the lookup order above.
      // Swapping two of the same type, such as backButton and retryButton, would compile and bind
      // the wrong buttons.
      return new FragmentCollectionEnteranceLoadingBinding((FrameLayout) rootView, backButton, emptyImage, loadingView, reconnect,
          reconnectText, retryButton);
    }
    // Reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
