/*
 * Binds a frame that holds three ViewStub placeholders. bind finds stub_first, stub_second and
 * stub_third in that order and returns a binding only if all three exist. A ViewStub removes
 * itself from its parent when inflated, so bind has to run before any stub is inflated for these
 * lookups to find the stubs.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;

public final class StubContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewStub stubFirst;

    @NonNull
    public final ViewStub stubSecond;

    private StubContainerBinding(@NonNull FrameLayout rootView, @NonNull ViewStub stubFirst,
            @NonNull ViewStub stubSecond, @NonNull ViewStub stubThird) {
        this.rootView = rootView;
        this.stubFirst = stubFirst;
        this.stubSecond = stubSecond;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout. It is cast to one after all three stubs are found.
     */
    @NonNull
    public static StubContainerBinding bind(@NonNull View rootView) {
        int id;
        // Falling out of this block means a lookup returned null, and id then holds that lookup's
        // ID.
        missingId: {
            id = R.id.stub_first;
            ViewStub stubFirst = ViewBindings.findChildViewById(rootView, id);
            if (stubFirst != null) {
                id = R.id.stub_second;
                ViewStub stubSecond = ViewBindings.findChildViewById(rootView, id);
                if (stubSecond != null) {
                    id = R.id.stub_third;
                    ViewStub stubThird = ViewBindings.findChildViewById(rootView, id);
                    if (stubThird != null) {
                        return new StubContainerBinding((FrameLayout) rootView, stubFirst, stubSecond, stubThird);
                    }
                }
            }
        }
        // Example: if stub_first and stub_second exist but stub_third does not, the message names
        // stub_third.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
