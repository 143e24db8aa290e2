/*
 * Sends the constructor's fixed tick to HomeViewModel.refreshEvent.
 */
package app.home

/**
 * 刷新信号转发器
 *
 * 通过 [HomeViewModel.refreshEvent] 发射给定的整型值。
 */
class RefreshEmitter(private val viewModel: HomeViewModel, private val tick: Int) {
    suspend fun emit() {
        // With no replay or buffer, this suspends until collectors receive it, and the tick is
        // dropped if none exist.
        viewModel.refreshEvent.emit(tick)
    }
}
