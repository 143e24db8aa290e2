/*
 * Binds a FrameLayout that holds a linear layout with a title, an edit field, a loading indicator
 * and a status message. bind looks up five ids in a fixed order. It returns a binding that stores
 * every one of them only when all five are found; otherwise it throws, naming the first id that is
 * missing.
 */
package app.ui.binding;

import app.lanravel.fumos.R;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.etc.skywidget.LoadingView;

public final class FrameLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView messageText;

    /**
     * Unlike several sibling bindings, this one stores every view it receives, so each lookup in
     * bind has a matching public field.
     */
    private FrameLoadingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearLayout,
            @NonNull TextView titleText, @NonNull EditText editText,
            @NonNull LoadingView loadingView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.editText = editText;
        this.loadingView = loadingView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameLoadingBinding bind(@NonNull View rootView1) {
        // Each lookup stores its id first so that a missing view can be reported by its resource name.
        int id;
        // Any null result breaks out of this block; the only normal exit is the return at its end.
        missingId: {
            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView1, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView1, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView1, id);
            if (editText == null) {
                break missingId;
            }

            // LoadingView is taken from the assignment type, so a view with this id of another
            // class throws ClassCastException instead of being treated as missing.
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView1, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.status_message;
            TextView messageText = ViewBindings.findChildViewById(rootView1, id);
            if (messageText == null) {
                break missingId;
            }

            // Requires the bound root itself to be a FrameLayout.
            return new FrameLoadingBinding((FrameLayout) rootView1, linearLayout, titleText,
                    editText, loadingView, messageText);
        }
        // If status_message is absent, id still holds it when the loop breaks, and the message
        // ends in id/status_message.
        String missingId = rootView1.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
