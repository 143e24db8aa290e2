/*
 * Binds a panel whose root is a LinearLayout, holding a close icon, a RecyclerView and a frame for
 * empty content. bind finds the three children by id in that order and returns a binding only when
 * all are present; otherwise it throws, naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.lanravel.fumos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * RecyclerPanelBinding 是自动生成的视图绑定类，用于关联 XML 布局，简化视图访问。
 */
public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final FrameLayout emptyFrame;

  private RecyclerPanelBinding(@NonNull LinearLayout rootView,
                               @NonNull AppCompatImageView closeIcon,
                               @NonNull RecyclerView recyclerList,
                               @NonNull FrameLayout emptyFrame) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.recyclerList = recyclerList;
    this.emptyFrame = emptyFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set;
    // if recycler_list is missing, for example, id holds R.id.recycler_list and empty_frame is
    // never looked up.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.empty_frame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecyclerPanelBinding((LinearLayout) rootView, closeIcon, recyclerList, emptyFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
