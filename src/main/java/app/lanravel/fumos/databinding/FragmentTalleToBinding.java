/*
 * Gives typed access to the views of the layout R.layout.fragment_vip_purchase. These are a
 * background view, a toolbar, an included card layout, an avatar, several text views, a list and
 * two SkyStateButtons, all under a FrameLayout root. inflate builds the tree and passes it to
 * bind. bind looks up eleven IDs in a fixed order, stops at the first one missing, and builds the
 * instance through the private constructor only when all are present. The fields are final and
 * non-null once built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import app.ui.binding.VipCardBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for fragment_vip_purchase.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentTalleToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VipCardBinding headerLayout;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView vipInfoView;

  @NonNull
  public final SkyStateButton loginView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SkyStateButton button;

  /**
   * Several arguments share a type: four TextViews (nameView, vipInfoView, title, subtitle) and
   * two SkyStateButtons (loginView, button). A reordering mistake would compile and silently wire
   * the wrong views, so this order must match the call at the end of bind.
   */
  private FragmentTalleToBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull Toolbar toolbar, @NonNull VipCardBinding headerLayout, @NonNull SimpleDraweeView avatarView, @NonNull TextView nameView, @NonNull TextView vipInfoView, @NonNull SkyStateButton loginView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull RecyclerView list, @NonNull SkyStateButton button) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.vipInfoView = vipInfoView;
    this.loginView = loginView;
    this.title = title;
    this.subtitle = subtitle;
    this.list = list;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalleToBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalleToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only and is never attached to by the inflater. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vip_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalleToBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Assigning id before each search means a break leaves id holding the first missing ID in
    // lookup order. For example, with every view present except subtitle, the lookups pass through
    // title and stop with id equal to R.id.subtitle.
    missingId: {
      id = R.id.background_view;
      // Kept as a plain View because no widget-specific type is declared for it.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // The generic lookup casts to the declared type, so a view with this ID that is not a
      // Toolbar throws ClassCastException rather than breaking out.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The card include is wrapped at once by its own binding, so a missing view inside it throws
      // from that bind before avatar_view is checked.
      VipCardBinding binding_headerLayout = VipCardBinding.bind(headerLayout);
      id = R.id.avatar_view;
      SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      id = R.id.vip_info_view;
      TextView vipInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoView == null) {
        break missingId;
      }
      id = R.id.login_view;
      SkyStateButton loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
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
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.button;
      SkyStateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentTalleToBinding((FrameLayout) rootView, backgroundView, toolbar, binding_headerLayout, avatarView, nameView, vipInfoView, loginView, title, subtitle, list, button);
    }
    // Reached only after a break, so the message always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
