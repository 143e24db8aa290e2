/*
 * Signals that login is needed by emitting Unit on loginRequiredEvent.
 */
package app.action

internal suspend fun LoginRequiredEmitter(viewModel: EventViewModel) {
    viewModel.loginRequiredEvent.emit(Unit)
}
