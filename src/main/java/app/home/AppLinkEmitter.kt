package app.home

/**
 * 单次 AppLink 事件触发器
 *
 * 每次调用 [emit] 都会向 [HomeViewModel.appLinkEvent] 发射一次事件。
 */
class AppLinkEmitter(private val viewModel: HomeViewModel) {
    /**
     * The flow keeps no replay, so the event is lost when nothing collects; otherwise this
     * suspends until every collector takes it.
     */
    suspend fun emit() {
        viewModel.appLinkEvent.emit(Unit)
    }
}
