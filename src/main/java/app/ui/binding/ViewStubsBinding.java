/*
 * Inflates a layout directly into a required parent and binds three ViewStubs found there. The
 * parent itself serves as the binding's root. inflate looks up the stubs by ID and throws with the
 * resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import app.lanravel.fumos.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStubsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final ViewStub thirdStub;

  private ViewStubsBinding(@NonNull View rootView, @NonNull ViewStub firstStub,
      @NonNull ViewStub secondStub, @NonNull ViewStub thirdStub) {
    this.rootView = rootView;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated. The stubs are
    // searched inside parent, and parent becomes the root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. That is why the lookups, the
    // root and the error message all use parent instead of a separately kept view.
    inflater.inflate(R.layout.view_stubs, parent);
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.first_stub;
      // The search covers everything under parent, including views it held before this call, not
      // only what this layout added.
      ViewStub firstStub = (ViewStub) ViewBindings.findChildViewById(parent, id);
      if (firstStub == null) {
        break missingId;
      }

      id = R.id.second_stub;
      ViewStub secondStub = (ViewStub) ViewBindings.findChildViewById(parent, id);
      if (secondStub == null) {
        break missingId;
      }

      id = R.id.third_stub;
      ViewStub thirdStub = (ViewStub) ViewBindings.findChildViewById(parent, id);
      if (thirdStub == null) {
        break missingId;
      }

      return new ViewStubsBinding(parent, firstStub, secondStub, thirdStub);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
