/*
 * Handles popup item clicks: item id 1 launches emitReportEvent in a coroutine on the view model's
 * scope, and every other id is ignored, as is the position.
 */
package app.reader.guide

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 弹窗回调：第一个参数为 1 时在 ViewModel 作用域中启动协程
 */
class ReadingGuideStarter constructor(private val owner: ReadingGuidePopup) :
    (Int, Int) -> Unit {
    
    override fun invoke(itemId: Int, position: Int) {
        if (itemId == 1) {
            val viewModel = owner.viewModel
            viewModel.viewModelScope.launch {
                viewModel.emitReportEvent()
            }
        }
    }
}
