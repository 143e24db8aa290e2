/*
 * Binds fragment_self, whose FrameLayout root holds a NestedScrollView and six included layouts,
 * each wrapped in its own binding class. bind looks up each include root by id below the root,
 * hands it to that class's bind and moves on to the next id. The first id not found stops the pass
 * and is named in the thrown exception. The resulting object exposes the scroll view directly and
 * the includes as nested binding objects rather than as views.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import app.ui.binding.DualButtonBarBinding;
import app.ui.binding.RecyclerTextBinding;
import app.ui.binding.SpanTextBinding;
import app.ui.binding.TextOnlyBinding;
import app.ui.binding.VipCardBinding2;

/**
 * View binding for fragment_self.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentSelfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SpanTextBinding headerLayout;

  @NonNull
  public final VipCardBinding2 vipLayout;

  /**
   * readLogLayout and likeLayout share the RecyclerTextBinding class but come from separate ids,
   * so each is its own instance.
   */
  @NonNull
  public final RecyclerTextBinding readLogLayout;

  @NonNull
  public final RecyclerTextBinding likeLayout;

  /**
   * Here emptyView is a TextOnlyBinding around an include, not an EmptyView widget as in the
   * refresh bindings.
   */
  @NonNull
  public final TextOnlyBinding emptyView;

  @NonNull
  public final DualButtonBarBinding footer;

  private FragmentSelfBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull SpanTextBinding headerLayout, @NonNull VipCardBinding2 vipLayout, @NonNull RecyclerTextBinding readLogLayout, @NonNull RecyclerTextBinding likeLayout, @NonNull TextOnlyBinding emptyView, @NonNull DualButtonBarBinding footer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.headerLayout = headerLayout;
    this.vipLayout = vipLayout;
    this.readLogLayout = readLogLayout;
    this.likeLayout = likeLayout;
    this.emptyView = emptyView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // All lookups search below rootView, not below scrollView, so an include placed inside the
      // scroll view is still found from the root.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found and before the next id is searched. If
      // a nested bind throws, the later includes are never looked up.
      SpanTextBinding binding_headerLayout = SpanTextBinding.bind(headerLayout);
      id = R.id.vip_layout;
      View vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }
      VipCardBinding2 binding_vipLayout = VipCardBinding2.bind(vipLayout);
      id = R.id.read_log_layout;
      View readLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (readLogLayout == null) {
        break missingId;
      }
      RecyclerTextBinding binding_readLogLayout = RecyclerTextBinding.bind(readLogLayout);
      id = R.id.like_layout;
      View likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }
      RecyclerTextBinding binding_likeLayout = RecyclerTextBinding.bind(likeLayout);
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      TextOnlyBinding binding_emptyView = TextOnlyBinding.bind(emptyView);
      // footer is last in order, so it is reported only when every earlier id was found. For
      // example, a layout lacking both like_layout and footer yields a message naming like_layout.
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      DualButtonBarBinding binding_footer = DualButtonBarBinding.bind(footer);

      // scrollView is passed as the view itself, while the other six arguments are the nested
      // bindings built above, in constructor order.
      return new FragmentSelfBinding((FrameLayout) rootView, scrollView, binding_headerLayout, binding_vipLayout, binding_readLogLayout, binding_likeLayout, binding_emptyView, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
