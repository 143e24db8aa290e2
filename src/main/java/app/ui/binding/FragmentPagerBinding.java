/*
 * Binds an existing FrameLayout that holds one SkyStateButton and two FragmentContainerView slots.
 * bind checks the button, then fragment, then second_fragment, and throws a NullPointerException
 * naming the first missing id. Callers therefore get either every field set or no binding at all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.etc.skywidget.button.SkyStateButton;

public final class FragmentPagerBinding implements ViewBinding {
    /**
     * Never null, because bind takes a non-null root and builds the object only after casting it.
     */
    @NonNull
    public final FrameLayout rootView;

    public final SkyStateButton button;

    public final FragmentContainerView fragment;

    public final FragmentContainerView secondFragment;

    private FragmentPagerBinding(@NonNull final FrameLayout rootView, final SkyStateButton button, final FragmentContainerView fragment, final FragmentContainerView secondFragment) {
        this.rootView = rootView;
        this.button= button;
        this.fragment= fragment;
        this.secondFragment= secondFragment;
    }

    @NonNull
    @Override
            public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPagerBinding bind(@NonNull final View root) {
        final int id;
        final SkyStateButton button= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.button);
        if (button== null) {
            id= app.lanravel.fumos.R.id.button;
            // The message uses the resource name rather than the raw integer, so a missing button
            // is reported by its entry name, button, instead of by a number.
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final FragmentContainerView fragment= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.fragment);
        if (fragment== null) {
            id= app.lanravel.fumos.R.id.fragment;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        final FragmentContainerView secondFragment= ViewBindings.findChildViewById(root, app.lanravel.fumos.R.id.second_fragment);
        if (secondFragment== null) {
            id= app.lanravel.fumos.R.id.second_fragment;
            final String name= root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The binding holds references into root's hierarchy only and does not detach or replace
        // any of those views.
        return new FragmentPagerBinding((FrameLayout) root, button, fragment, secondFragment);
    }
}
