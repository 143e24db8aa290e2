package app.home

/**
 * AppLink 路径事件触发器
 *
 * 每次调用 [emit] 都会向 [HomeViewModel.appLinkPathEvent] 发射一次事件。
 */
class AppLinkPathEmitter(private val viewModel: HomeViewModel) {
    /**
     * No replay here either, so an event sent with no collector is dropped.
     */
    suspend fun emit() {
        viewModel.appLinkPathEvent.emit(Unit)
    }
}
