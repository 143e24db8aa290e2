/*
 * Binds a FrameLayout holding a Toolbar, title and subtitle texts and four label texts. bind
 * checks the title, the subtitle, labels one to four and the toolbar in that order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTextBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Six TextView parameters in a row mean any swap compiles. They map to the title, the subtitle
     * and labels one to four, matching the argument order in bind rather than the field
     * declaration order.
     */
    private ToolbarTextBinding(FrameLayout frameLayout,
                               TextView textView, TextView textView2,
                               TextView textView3, TextView textView4,
                               TextView textView5, TextView textView6,
                               Toolbar toolbar) {
        this.rootView = frameLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.labelOne = textView3;
        this.labelTwo = textView4;
        this.labelThree = textView5;
        this.labelFour = textView6;
        this.toolbar = toolbar;
    }

    public static ToolbarTextBinding bind(View view) {
        // Lookups stop at the first miss. If label_two is absent, labels three and four and the
        // toolbar are never searched, and the message names label_two.
        int i = R.id.toolbar_title_view;
        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (titleView != null) {
            i = R.id.toolbar_subtitle_view;
            TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (subtitleView != null) {
                i = R.id.label_one;
                TextView labelOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (labelOne != null) {
                    i = R.id.label_two;
                    TextView labelTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (labelTwo != null) {
                        i = R.id.label_three;
                        TextView labelThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (labelThree != null) {
                            i = R.id.label_four;
                            TextView labelFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (labelFour != null) {
                                // The Toolbar is checked last, after all six text views.
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (toolbar != null) {
                                    // The view passed in must itself be a FrameLayout, or this
                                    // cast throws ClassCastException.
                                    return new ToolbarTextBinding((FrameLayout) view, titleView, subtitleView,
                                            labelOne, labelTwo, labelThree,
                                            labelFour, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
