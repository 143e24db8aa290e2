/*
 * Signals that mobile binding is needed by emitting Unit on mobileBindRequiredEvent.
 */
package app.action

internal suspend fun MobileBindRequiredEmitter(viewModel: EventViewModel) {
    viewModel.mobileBindRequiredEvent.emit(Unit)
}
