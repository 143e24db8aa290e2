/*
 * Gives typed access to the invite friend screen: a scroll view, an image, four text views, two
 * SkyStateButtons, a toolbar and a plain View with id scroll_fade_view, all under a FrameLayout
 * root. inflate inflates the layout detached, optionally adds it to the parent, and passes the
 * root to bind. bind resolves ten children in a fixed order and builds the binding only if every
 * one exists; otherwise it throws NullPointerException naming the first missing id.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import com.facebook.drawee.view.SimpleDraweeView;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_invite_friend.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentInviteFriendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is declared first but passed last to the constructor and looked up last in bind. It
   * is typed only as View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View scrollFadeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView caption;

  @NonNull
  public final SkyStateButton button;

  @NonNull
  public final SkyStateButton shareView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order, with scrollFadeView last. The call in bind must pass
   * arguments in this same order, and because several parameters share a type, a swap would still
   * compile.
   */
  private FragmentInviteFriendBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull SimpleDraweeView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView note, @NonNull TextView caption, @NonNull SkyStateButton button, @NonNull SkyStateButton shareView, @NonNull Toolbar toolbar, @NonNull View scrollFadeView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.note = note;
    this.caption = caption;
    this.button = button;
    this.shareView = shareView;
    this.toolbar = toolbar;
    this.scrollFadeView = scrollFadeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens next, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so a break leaves id pointing at the child that was missing.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = R.id.button;
      // button and shareView share the SkyStateButton type; the ids, not the types, tell them
      // apart.
      SkyStateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.share_view;
      SkyStateButton shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_fade_view;
      View scrollFadeView = ViewBindings.findChildViewById(rootView, id);
      if (scrollFadeView == null) {
        break missingId;
      }
      return new FragmentInviteFriendBinding((FrameLayout) rootView, scrollView, image, title, subtitle, note, caption, button, shareView, toolbar, scrollFadeView);
    }
    // For example, if every child but toolbar is present, id is R.id.toolbar and the exception
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
