/*
 * Inflates the media picker's container layout and resolves its required child views into public
 * final fields in one pass. inflate looks the views up one id at a time, keeping the id just tried
 * in id. The first lookup that returns null leaves the labeled block, and the code after it turns
 * that id into a resource name for the exception. Only a fully resolved tree reaches the
 * constructor, which stores every view but the top container, and getRoot hands back the inflated
 * RelativeLayout.
 */
package viewbinding;

import app.lanravel.fumos.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import li.etc.mediapicker.widget.AlbumListLayout;
import li.etc.skywidget.button.SkyStateButton;
import li.etc.skywidget.cardlayout.CardLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumPickerBinding implements ViewBinding {
  public final AlbumListLayout albumList;

  public final FrameLayout container;

  public final SkyStateButton cancelButton;

  public final SkyStateButton confirmButton;

  public final TextView titleView;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView statusText;

  public final AppCompatImageView imageView;

  public final CardLinearLayout cardLayout;

  /**
   * Top of the inflated hierarchy and the value getRoot returns; the other fields are its
   * descendants.
   */
  public final RelativeLayout root;

  // The top container is required by inflate but not kept as a field.
  private AlbumPickerBinding(RelativeLayout root, AlbumListLayout albumList,
      FrameLayout container, SkyStateButton cancelButton, SkyStateButton confirmButton,
      TextView titleView, FrameLayout frame, RecyclerView recyclerView, Toolbar toolbar,
      TextView statusText, AppCompatImageView imageView, CardLinearLayout cardLayout) {
    this.root = root;
    this.albumList = albumList;
    this.container = container;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.statusText = statusText;
    this.imageView = imageView;
    this.cardLayout = cardLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static AlbumPickerBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the inflated tree is attached nowhere and the caller has to add
    // getRoot() to a hierarchy itself.
    View root = inflater.inflate(R.layout.mpt__container, null, false);
    int id;
    // Lookups run in this fixed order, so when several views are missing the message names the
    // earliest: with toolbar and tv_status both absent it reports toolbar.
    missingId: {
      id = R.id.album_list;
      // ViewBindings.findChildViewById searches the children of root, so an id carried by root
      // itself is not matched.
      AlbumListLayout albumList = ViewBindings.findChildViewById(root, id);
      if (albumList != null) {
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(root, id);
        if (container != null) {
          id = R.id.cancel_button;
          SkyStateButton cancelButton = ViewBindings.findChildViewById(root, id);
          if (cancelButton != null) {
            id = R.id.confirm_button;
            SkyStateButton confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton != null) {
              id = R.id.title_view;
              TextView titleView = ViewBindings.findChildViewById(root, id);
              if (titleView != null) {
                id = R.id.top_container;
                FrameLayout frame = ViewBindings.findChildViewById(root, id);
                if (frame != null) {
                  id = R.id.rv_picker;
                  RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                  if (recyclerView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                    if (toolbar != null) {
                      id = R.id.tv_status;
                      TextView statusText = ViewBindings.findChildViewById(root, id);
                      if (statusText != null) {
                        // preview_image_view and preview_view back imageView and cardLayout, just
                        // as tv_status backs statusText.
                        id = R.id.preview_image_view;
                        AppCompatImageView imageView = ViewBindings.findChildViewById(root, id);
                        if (imageView != null) {
                          id = R.id.preview_view;
                          CardLinearLayout cardLayout = ViewBindings.findChildViewById(root, id);
                          if (cardLayout != null) {
                            // The cast needs the layout's top view to be a RelativeLayout,
                            // otherwise a ClassCastException is thrown here.
                            return new AlbumPickerBinding((RelativeLayout) root, albumList, container, cancelButton, confirmButton, titleView, frame, recyclerView, toolbar, statusText, imageView, cardLayout);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup; getResourceName gives a package:type/entry form ending,
    // for example, in id/album_list.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
