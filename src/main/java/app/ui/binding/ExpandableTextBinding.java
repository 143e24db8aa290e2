/*
 * Binds an existing LinearLayout holding an expandable text view and three text views for title,
 * subtitle and footer. bind checks them in that order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import li.etc.skywidget.ExpandableTextView;

public final class ExpandableTextBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final ExpandableTextView expandableText;
    public final TextView footerView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The argument order is expandable text, title, subtitle, footer. It must stay in step with
     * the call in bind, because the three TextView parameters share a type and a swap would still
     * compile.
     */
    private ExpandableTextBinding(LinearLayout linearLayout,
                                  ExpandableTextView expandableTextView, TextView textView,
                                  TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.expandableText = expandableTextView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.footerView = textView3;
    }

    public static ExpandableTextBinding bind(View view) {
        // Lookups stop at the first miss, so if both title_view and footer_text are absent, the
        // message names title_view.
        int i = R.id.expandable_text;
        ExpandableTextView expandableText = (ExpandableTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (expandableText != null) {
            i = R.id.title_view;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (titleView != null) {
                i = R.id.subtitle_view;
                TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (subtitleView != null) {
                    i = R.id.footer_text;
                    TextView footerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (footerView != null) {
                        // The view given to bind must itself be a LinearLayout.
                        return new ExpandableTextBinding((LinearLayout) view, expandableText, titleView,
                                subtitleView, footerView);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
