/*
 * Binds the Home title bar layout to typed fields. inflate builds the view tree from
 * include_home_title_bar and passes its root to bind. bind looks up each required child by id,
 * then either builds the binding or throws, naming the first id it could not find. The root is a
 * LinearLayout. Under each of five name prefixes sit a FrameLayout, an image view and a text view,
 * and one more text view serves as the bookshelf badge. Callers read the public final fields
 * directly, and bind is the only place any view is looked up.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;

/**
 * View binding for include_home_title_bar.xml (Home's five tabs), written by hand in the form the
 * Android Gradle plugin generates (no generator runs in this build).
 */
public final class IncludeHomeTitleBarBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields come in groups of layout, icon and title for each name prefix. Each is set once in
   * the constructor and is never null, because bind refuses to build a binding while any view is
   * absent.
   */
  @NonNull
  public final FrameLayout shelfLayout;

  @NonNull
  public final AppCompatImageView shelf;

  @NonNull
  public final AppCompatTextView shelfTitle;

  @NonNull
  public final FrameLayout bookshelfLayout;

  @NonNull
  public final AppCompatImageView bookshelf;

  @NonNull
  public final AppCompatTextView bookshelfTitle;

  @NonNull
  public final FrameLayout discoveryLayout;

  @NonNull
  public final AppCompatImageView discovery;

  @NonNull
  public final AppCompatTextView discoveryTitle;

  @NonNull
  public final FrameLayout notifyLayout;

  @NonNull
  public final AppCompatImageView notify;

  @NonNull
  public final AppCompatTextView notifyTitle;

  @NonNull
  public final FrameLayout userLayout;

  @NonNull
  public final AppCompatImageView user;

  @NonNull
  public final AppCompatTextView userTitle;

  /**
   * Declared last and looked up last in bind. So if a layout lacks both a group view and the
   * badge, the error names the group view.
   */
  @NonNull
  public final AppCompatTextView bookshelfBadge;

  /**
   * Only bind calls this constructor, after every view has passed its null check. Many arguments
   * share a type, so a swapped order would still compile and wire the wrong views; keep it matched
   * to the call in bind.
   */
  private IncludeHomeTitleBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout shelfLayout, @NonNull AppCompatImageView shelf, @NonNull AppCompatTextView shelfTitle, @NonNull FrameLayout bookshelfLayout, @NonNull AppCompatImageView bookshelf, @NonNull AppCompatTextView bookshelfTitle, @NonNull FrameLayout discoveryLayout, @NonNull AppCompatImageView discovery, @NonNull AppCompatTextView discoveryTitle, @NonNull FrameLayout notifyLayout, @NonNull AppCompatImageView notify, @NonNull AppCompatTextView notifyTitle, @NonNull FrameLayout userLayout, @NonNull AppCompatImageView user, @NonNull AppCompatTextView userTitle, @NonNull AppCompatTextView bookshelfBadge) {
    this.rootView = rootView;
    this.shelfLayout = shelfLayout;
    this.shelf = shelf;
    this.shelfTitle = shelfTitle;
    this.bookshelfLayout = bookshelfLayout;
    this.bookshelf = bookshelf;
    this.bookshelfTitle = bookshelfTitle;
    this.discoveryLayout = discoveryLayout;
    this.discovery = discovery;
    this.discoveryTitle = discoveryTitle;
    this.notifyLayout = notifyLayout;
    this.notify = notify;
    this.notifyTitle = notifyTitle;
    this.userLayout = userLayout;
    this.user = user;
    this.userTitle = userTitle;
    this.bookshelfBadge = bookshelfBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false. A non-null parent still supplies the layout params the
    // XML asks for, and the view is attached only by the addView below, when asked.
    View root = inflater.inflate(R.layout.include_home_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeTitleBarBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id that failed. For example, if
    // shelf_title is absent, the break comes at that check with id = R.id.shelf_title.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    // Only a run in which every check passes reaches the constructor.
    missingId: {
      id = R.id.shelf_layout;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has that id.
      FrameLayout shelfLayout = ViewBindings.findChildViewById(rootView, id);
      if (shelfLayout == null) {
        break missingId;
      }

      id = R.id.shelf;
      AppCompatImageView shelf = ViewBindings.findChildViewById(rootView, id);
      if (shelf == null) {
        break missingId;
      }

      id = R.id.shelf_title;
      AppCompatTextView shelfTitle = ViewBindings.findChildViewById(rootView, id);
      if (shelfTitle == null) {
        break missingId;
      }

      id = R.id.bookshelf_layout;
      FrameLayout bookshelfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfLayout == null) {
        break missingId;
      }

      id = R.id.bookshelf;
      AppCompatImageView bookshelf = ViewBindings.findChildViewById(rootView, id);
      if (bookshelf == null) {
        break missingId;
      }

      id = R.id.bookshelf_title;
      AppCompatTextView bookshelfTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfTitle == null) {
        break missingId;
      }

      id = R.id.discovery_layout;
      FrameLayout discoveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLayout == null) {
        break missingId;
      }

      id = R.id.discovery;
      AppCompatImageView discovery = ViewBindings.findChildViewById(rootView, id);
      if (discovery == null) {
        break missingId;
      }

      id = R.id.discovery_title;
      AppCompatTextView discoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTitle == null) {
        break missingId;
      }

      id = R.id.notify_layout;
      FrameLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.notify;
      AppCompatImageView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.notify_title;
      AppCompatTextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.user_layout;
      FrameLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user;
      AppCompatImageView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_title;
      AppCompatTextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.bookshelf_badge;
      AppCompatTextView bookshelfBadge = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfBadge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new IncludeHomeTitleBarBinding((LinearLayout) rootView, shelfLayout, shelf, shelfTitle, bookshelfLayout, bookshelf, bookshelfTitle, discoveryLayout, discovery, discoveryTitle, notifyLayout, notify, notifyTitle, userLayout, user, userTitle, bookshelfBadge);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as the layout file does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
