/*
 * Gives typed access to the search layout under a LinearLayout root: close icon, edit text, clean
 * icon, a plain split view, search button, a recommend FrameLayout and a result fragment
 * container. Both inflate overloads end in bind. bind looks the seven children up in declaration
 * order, throws on the first absent one and names its resource. No child has a nested binding, so
 * every field is a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lanravel.fumos.R;
import li.etc.skywidget.button.SkyStateButton;

/**
 * View binding for activity_search.xml, written by hand in the form the Android Gradle plugin
 * generates (no generator runs in this build).
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchCleanView;

  /**
   * Typed only as View, so any view class under search_split_view binds.
   */
  @NonNull
  public final View searchSplitView;

  @NonNull
  public final SkyStateButton searchButton;

  @NonNull
  public final FrameLayout searchRecommendContainer;

  @NonNull
  public final FragmentContainerView searchResultContainer;

  /**
   * Every field is final and set only here, so a binding keeps pointing at the same views.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeIcon, @NonNull AppCompatEditText searchEditText, @NonNull AppCompatImageView searchCleanView, @NonNull View searchSplitView, @NonNull SkyStateButton searchButton, @NonNull FrameLayout searchRecommendContainer, @NonNull FragmentContainerView searchResultContainer) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.searchEditText = searchEditText;
    this.searchCleanView = searchCleanView;
    this.searchSplitView = searchSplitView;
    this.searchButton = searchButton;
    this.searchRecommendContainer = searchRecommendContainer;
    this.searchResultContainer = searchResultContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false, so the root gets parent's layout params; the add below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first; if search_button were missing, the break would leave id on
    // search_button and the message would name it, though the four views before it were found.
    missingId: {
      id = R.id.close_icon;
      // findChildViewById looks below rootView, so an id on the root itself is not matched.
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.search_clean_view;
      AppCompatImageView searchCleanView = ViewBindings.findChildViewById(rootView, id);
      if (searchCleanView == null) {
        break missingId;
      }
      id = R.id.search_split_view;
      View searchSplitView = ViewBindings.findChildViewById(rootView, id);
      if (searchSplitView == null) {
        break missingId;
      }
      id = R.id.search_button;
      SkyStateButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.search_recommend_container;
      FrameLayout searchRecommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendContainer == null) {
        break missingId;
      }
      id = R.id.search_result_container;
      FragmentContainerView searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is handed another root type; the
      // seven views are passed in field order.
      return new ActivitySearchBinding((LinearLayout) rootView, closeIcon, searchEditText, searchCleanView, searchSplitView, searchButton, searchRecommendContainer, searchResultContainer);
    }
    // getResourceName gives the package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
