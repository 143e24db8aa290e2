/*
 * Binds a list screen inside a FrameLayout: an empty-state view, a RecyclerView, a pull-to-refresh
 * layout and a nested binding for the loading state. bind looks each one up by id in order and
 * throws a NullPointerException naming the first id that is not found. The loading-state view is
 * passed to SearchBarBinding.bind, so that binding also runs over it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lanravel.fumos.R;
import app.lanravel.fumos.view.emptyview.EmptyView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListFragmentBinding implements ViewBinding {
   public final FrameLayout rootView;

   public final EmptyView emptyView;

   public final RecyclerView list;

   public final SmoothRefreshLayout refreshLayout;

   /**
    * Binding over the loading_state subtree, built by SearchBarBinding.bind rather than holding
    * the view directly.
    */
   public final SearchBarBinding loadingState;

   private ListFragmentBinding(FrameLayout rootView, EmptyView emptyView, RecyclerView list,
       SmoothRefreshLayout refreshLayout, SearchBarBinding loadingState) {
     this.rootView = rootView;
     this.emptyView = emptyView;
     this.list = list;
     this.refreshLayout = refreshLayout;
     this.loadingState = loadingState;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ListFragmentBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       id = R.id.empty_view;
       EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
       if (emptyView == null) {
         break missingId;
       }

       // Found anywhere below the root, not only among its direct children, so list may sit inside
       // refreshLayout.
       id = R.id.list;
       RecyclerView list = ViewBindings.findChildViewById(rootView, id);
       if (list == null) {
         break missingId;
       }

       id = R.id.refresh_layout;
       SmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
       if (refreshLayout == null) {
         break missingId;
       }

       id = R.id.loading_state;
       View loadingState = ViewBindings.findChildViewById(rootView, id);
       if (loadingState == null) {
         break missingId;
       }
       // Runs last, after all plain lookups have succeeded; any exception it raises propagates
       // unchanged and bypasses the message below.
       SearchBarBinding binding_loadingState = SearchBarBinding.bind(loadingState);

       // The cast throws ClassCastException if the root is not a FrameLayout.
       return new ListFragmentBinding((FrameLayout) rootView, emptyView, list, refreshLayout,
           binding_loadingState);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
