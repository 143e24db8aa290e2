/*
 * Binds fragment_search_recommend, a FrameLayout root whose only bound child is an included layout
 * wrapped in RecyclerPanelBinding. bind finds the include's root view by id and passes it straight
 * to RecyclerPanelBinding.bind, so the nested binding is resolved in the same pass as this one.
 * The nested binding is exposed as a field rather than the raw view.
 */
package app.lanravel.fumos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import app.ui.binding.RecyclerPanelBinding;

/**
 * View binding for fragment_search_recommend.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class FragmentSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerPanelBinding searchRecommendHistoryLayout;

  private FragmentSearchRecommendBinding(@NonNull FrameLayout rootView, @NonNull RecyclerPanelBinding searchRecommendHistoryLayout) {
    this.rootView = rootView;
    this.searchRecommendHistoryLayout = searchRecommendHistoryLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.search_recommend_history_layout;
      // The include is found as a plain View; its more specific handling is left to the nested
      // binding's bind.
      View searchRecommendHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendHistoryLayout == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates unchanged, since nothing here catches it.
      // The missingId path below covers only the outer id lookup.
      RecyclerPanelBinding binding_searchRecommendHistoryLayout = RecyclerPanelBinding.bind(searchRecommendHistoryLayout);

      return new FragmentSearchRecommendBinding((FrameLayout) rootView, binding_searchRecommendHistoryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as NullPointerException, so a caller catching that type also catches this
    // missing-view case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
