/*
 * Binds a button bar whose root is a FrameLayout. bind looks up three buttons and then a scroll
 * container beneath the given root, one at a time. It wraps the root in a binding only once all
 * four are found, and otherwise throws. getRoot and getRootLayout both return that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lanravel.fumos.R;
import app.lanravel.dalroro.button.AppStyleButton;

public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private ButtonBarBinding(@NonNull FrameLayout rootView,
            @NonNull AppStyleButton btnFirst,
            @NonNull AppStyleButton btnSecond,
            @NonNull AppStyleButton btnThird,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup is nested inside the previous null check, so the return is reached only when
        // all four views exist. Any null falls out of this labelled block with id still holding
        // the ID that failed.
        missingId: {
            id = R.id.bar_button_1;
            AppStyleButton btnFirst = ViewBindings.findChildViewById(rootView, id);
            if (btnFirst != null) {
                id = R.id.bar_button_2;
                AppStyleButton btnSecond = ViewBindings.findChildViewById(rootView, id);
                if (btnSecond != null) {
                    id = R.id.bar_button_3;
                    AppStyleButton btnThird = ViewBindings.findChildViewById(rootView, id);
                    if (btnThird != null) {
                        id = R.id.scroll_view;
                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            return new ButtonBarBinding((FrameLayout) rootView, btnFirst, btnSecond, btnThird,
                                    scrollView);
                        }
                    }
                }
            }
        }
        // Example: if bar_button_1 and bar_button_2 exist but bar_button_3 does not, id is still
        // R.id.bar_button_3 here. The message then ends with that resource name in
        // package:type/entry form. Later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }
}
