/*
 * Dialog that hands its setup and lifecycle events to the AbstractBottomSheetFragment that owns
 * it. The fragment supplies the DialogConfig that the base class applies in onCreate. It also
 * receives the window and the dialog once creation is done. A counter on the fragment is reset by
 * show and advanced by dismiss, so that a fragment hook runs on the first dismiss after each show.
 */
package app.action;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public final class ManagedDialog extends StyledDialog {
    public final AbstractBottomSheetFragment fragment;

    public ManagedDialog(AbstractBottomSheetFragment fragment,
                  Context context,
                  int themeResId) {
        super(context, themeResId);
        this.fragment = fragment;
    }


    @Override
    public final DialogConfig getConfig() {
        return fragment.createConfig();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window can be absent, and then only the window hook is skipped; onDialogCreated
        // still runs.
        if (window != null) {
            fragment.onWindowReady(window);
        }
        fragment.onDialogCreated(this);
    }

    @Override
    public final void show() {
        fragment.cachedTheme = 0;
        super.show();
    }

    @Override
    public final void dismiss() {
        // With show setting 0, the first dismiss calls the hook and raises the count to 1, and a
        // second dismiss sees 1 and skips it.
        if (fragment.cachedTheme == 0) {
            fragment.onDialogShown(this);
        }
        fragment.cachedTheme++;
        super.dismiss();
    }
}
