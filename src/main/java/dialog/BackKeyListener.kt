/*
 * Handles back presses on the loading dialog by dismissing its fragment and then running the
 * cancel callback.
 */
package dialog

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(
    val fragment: LoadingDialogFragment,
    val onCancel: () -> Unit
) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.dismiss()
            onCancel()
            // Consumes the back event; every other key is passed on.
            return true
        }
        return false
    }
}
