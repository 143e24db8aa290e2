package app.home

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 故事信息视图模型
 *
 * 该 ViewModel 作为"事件通道"存在：它不保存具体的故事列表/状态，仅持有相关事件流。
 *
 * 事件流说明：
 * - [storyUpdateCountEvent]：用于故事更新数量的通知。
 */
class StoryViewModel : ViewModel() {
    /**
     * 故事更新数量事件流
     */
    val storyUpdateCountEvent = MutableSharedFlow<Int>()
}
