/*
 * Models what the dialog layer shows as a sealed set, so a when over it must cover every scene.
 */
package app.scene

import android.os.Bundle
import app.dialog.model.DialogComposite
import app.story.ProfitLock

/**
 * 弹窗场景。
 */
sealed class DialogState {
    /**
     * Carries the whole dialog list, the uuid of the dialog to open, and a Bundle of extra
     * arguments.
     */
    data class OpenDialogScene(
        val dialogs: List<DialogComposite>,
        val openDialogUuid: String,
        val extraBundle: Bundle
    ) : DialogState()

    data class DialogsScene(
        val dialogs: List<DialogComposite>
    ) : DialogState()

    data class ProfitLockScene(
        val profitLock: ProfitLock
    ) : DialogState()

    object ClosedScene : DialogState()
}
