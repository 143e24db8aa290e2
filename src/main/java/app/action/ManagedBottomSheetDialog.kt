/*
 * BottomSheetDialog that hands its creation and dismissal to hooks on its owning
 * SimpleBottomSheetFragment.
 */
package app.action

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

class ManagedBottomSheetDialog(
    val owner: SimpleBottomSheetFragment,
    context: Context,
    theme: Int
) : BottomSheetDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            owner.onWindowReady(it)
        }
        owner.onDialogCreated(this)
    }

    override fun show() {
        owner.dismissCount = 0
        super.show()
    }

    override fun dismiss() {
        // Example: show sets the count to 0, so the first dismiss calls the hook and raises it to
        // 1, and a second dismiss before the next show skips the hook.
        if (owner.dismissCount == 0) {
            owner.onDialogDismiss(this)
        }
        owner.dismissCount++
        super.dismiss()
    }
}
