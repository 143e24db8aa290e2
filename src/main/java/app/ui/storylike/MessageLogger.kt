/*
 * String callback that shows the message as a toast, with a shared instance in the companion.
 */
package app.ui.storylike

import utils.ToastUtils

class MessageLogger : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtils.showToast(message)
    }

    companion object {
        val instance = MessageLogger()
    }
}
