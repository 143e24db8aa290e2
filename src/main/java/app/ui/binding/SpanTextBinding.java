/*
 * Binds an inflated LinearLayout holding a nickname TextView, an avatar SimpleDraweeView and a
 * SimpleDraweeSpanTextView for text that can carry Fresco images. bind checks the three IDs in
 * turn and throws on the first missing one. Otherwise it builds the binding with every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.lanravel.fumos.R;

import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpanTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeSpanTextView spanTextView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView titleView;

  private SpanTextBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeSpanTextView spanTextView, @NonNull SimpleDraweeView avatarView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.spanTextView = spanTextView;
    this.avatarView = avatarView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already contain the layout, because bind only searches beneath it and never
   * inflates.
   */
  @NonNull
  public static SpanTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      // nick_text_view fills titleView and avatar_image fills avatarView. The field names are not
      // derived from the IDs.
      id = R.id.nick_text_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.span_text_view;
      // The span_text_view view must be a SimpleDraweeSpanTextView. A plain TextView there passes
      // the null check but fails the cast.
      SimpleDraweeSpanTextView spanTextView = (SimpleDraweeSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (spanTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SpanTextBinding((LinearLayout) rootView, spanTextView, avatarView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
