/*
 * A callback, usable as a function value, that pushes a status, an emptiness flag and a message
 * into a BaseEmptyView.
 */
package app.ui.emptystate

import li.etc.widget.placeholder.BaseEmptyView

class EmptyViewErrorUpdater(private val view: BaseEmptyView) :
    (Int, Boolean, String) -> Unit {
    override fun invoke(status: Int, isEmpty: Boolean, errorMessage: String) {
        if (isEmpty || view.emptyStatus != status) {
            // 为空或者切换状态时, 强制一次性更新完毕
            view.emptyStatus = status
            view.currentErrorMessage = errorMessage
            // Empty data hides the state (false), while a changed status with data shows it
            // (true).
            view.showState(!isEmpty)
        } else {
            // 同一状态下直接更新信息
            if (view.emptyStatus == status) {
                // This is reached only with data and an unchanged status, so only the message
                // changes.
                view.currentErrorMessage = errorMessage
                view.showState(true)
            }
        }
    }
}
