package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.KeyValueStore
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 首页视图模型
 *
 * 设计与职责：
 * - 持有与首页相关的共享状态与事件流
 * - 持久化引导页完成状态与绿色模式引导展示时间到 KeyValueStore
 *
 * 事件流说明：
 * - [refreshEvent]：整型值，用于通知刷新动作
 * - [appLinkEvent]：单次事件，用于触发与 AppLink 相关的处理
 * - [appLinkPathEvent]：单次事件，用于 AppLink 路径相关的处理
 * - [readingOrientationChangedEvent]：阅读器方向变化事件
 */
class HomeViewModel : ViewModel() {
    /**
     * 首页创建次数计数器
     */
    var onCreateRunCount = 0

    /**
     * 刷新事件流，携带一个整型值
     */
    val refreshEvent = MutableSharedFlow<Int>()

    /**
     * 阅读器方向变化事件流
     * replay=1：允许迟到的订阅者收到最近一次事件
     * onBufferOverflow=DROP_LATEST：缓冲满时丢弃新发射的事件
     */
    val readingOrientationChangedEvent = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    /**
     * 首页引导完成状态（持久化）
     * 初始值读取自 KeyValueStore；setter 更新内存值并写入 KeyValueStore
     */
    var isHomeGuideCompleted: Boolean = KeyValueStore.getBoolean2("home_guide_welcome_completed", false)
        set(value) {
            // The store is read only once, when the object is built, so later writes to this key
            // from elsewhere are not seen. Every assignment writes through, even an unchanged
            // value.
            field = value
            KeyValueStore.putBoolean2("home_guide_welcome_completed", value)
        }

    /**
     * 绿色模式引导展示时间（持久化）
     * 默认值为 -1L；初始值读取自 KeyValueStore，setter 更新内存值并写入 KeyValueStore
     */
    var quareRexGuideShowTime: Long = KeyValueStore.getLong2("green_mode_guide_shown_time", -1L)
        set(value) {
            // Same write-through as above; assigning -1L stores -1L rather than removing the key.
            field = value
            KeyValueStore.putLong2("green_mode_guide_shown_time", value)
        }

    /**
     * AppLink 单次事件流
     */
    val appLinkEvent = MutableSharedFlow<Unit>()

    /**
     * Sends one [appLinkEvent] (a new intent reached Home, so a pending link is applied).
     */
    fun emitAppLink() {
        viewModelScope.launch {
            AppLinkEmitter(this@HomeViewModel).emit()
        }
    }

    /**
     * AppLink 路径事件流
     */
    val appLinkPathEvent = MutableSharedFlow<Unit>()

    /**
     * Sends one [appLinkPathEvent] (a link to a path inside a tab, e.g. the notifications).
     */
    fun emitAppLinkPath() {
        viewModelScope.launch {
            AppLinkPathEmitter(this@HomeViewModel).emit()
        }
    }

    /**
     * 阅读偏好（方向、出生年份）保存完成事件流
     */
    val preferencesUpdatedFlow = MutableSharedFlow<Unit>()
}
