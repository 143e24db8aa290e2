package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 故事更新计数触发器
 *
 * start() 在 [StoryViewModel] 的 viewModelScope 中启动一个协程，
 * 向 storyUpdateCountEvent 发射给定的计数。
 */
class StoryCountLauncher(private val viewModel: StoryViewModel, private val count: Int) {
    /**
     * Returns at once. The emit suspends until collectors take count and is cancelled if
     * viewModelScope ends first.
     */
    fun start() {
        viewModel.viewModelScope.launch {
            viewModel.storyUpdateCountEvent.emit(count)
        }
    }
}
