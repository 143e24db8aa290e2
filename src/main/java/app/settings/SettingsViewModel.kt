package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 设置页视图模型
 *
 * 作用：
 * - 分发与偏好设置变更相关的事件流
 *
 * 设计要点：
 * - 使用 [MutableSharedFlow] 将事件广播给订阅者
 * - 在初始化时向主题、阅读模式、阅读方向事件流各 emit 一次
 * - 主题/模式/方向事件流使用 replay=1 + DROP_LATEST，晚到的订阅者也能收到最近一次事件
 */
class SettingsViewModel : ViewModel() {

    /**
     * 主题变更事件流
     * 缓冲策略：replay=1，缓冲满时丢弃新发射的事件
     */
    val themeChangedEvent = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    /**
     * 阅读模式变更事件流
     * 缓冲策略：同上
     */
    val readModeChangedEvent = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    /**
     * 阅读方向变更事件流
     * 缓冲策略：同上
     */
    val readingOrientationChangedEvent = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    /**
     * 生日更新事件流，携带一个整型值
     */
    val updateBirthEvent = MutableSharedFlow<Int>()

    /** Hands a picked birth year to [updateBirthEvent]; no year (null) is dropped. */
    fun updateBirthYear(year: Int?) {
        year ?: return
        viewModelScope.launch { updateBirthEvent.emit(year) }
    }

    /**
     * These emits fill each replay cache of one, so a collector that subscribes later still gets
     * an event. With no collectors yet, each emit stores its value and returns without suspending.
     */
    init {
        viewModelScope.launch {
            themeChangedEvent.emit(Unit)
        }
        viewModelScope.launch {
            readModeChangedEvent.emit(Unit)
        }
        viewModelScope.launch {
            readingOrientationChangedEvent.emit(Unit)
        }
    }
}
