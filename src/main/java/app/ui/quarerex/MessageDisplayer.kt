/*
 * Function object that shows any given message as a toast through ToastUtils.
 */
package app.ui.quarerex

import utils.ToastUtils

object MessageDisplayer : (String) -> Unit {
    override operator fun invoke(message: String) {
        ToastUtils.showToast(message)
    }
}
