/*
 * Binds a FrameLayout root that contains one included sub-layout, exposing it as a nested
 * IncludedLayoutBinding rather than a raw view. bind finds the included_content view, hands it to
 * IncludedLayoutBinding.bind, and wraps the result together with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

public final class FrameWrapperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IncludedLayoutBinding includedContent;

  private FrameWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull IncludedLayoutBinding includedContent) {
    this.rootView = rootView;
    this.includedContent = includedContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included_content;
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      // Runs after the null check, so anything IncludedLayoutBinding.bind throws propagates
      // unchanged instead of being reported through the message below.
      IncludedLayoutBinding binding_includedContent = IncludedLayoutBinding.bind(includedContent);

      return new FrameWrapperBinding((FrameLayout) rootView, binding_includedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
