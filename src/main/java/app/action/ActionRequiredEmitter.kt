/*
 * Hands the message to the view model's actionRequiredEvent so collectors receive it.
 */
package app.action

internal suspend fun ActionRequiredEmitter(viewModel: EventViewModel, message: String) {
    viewModel.actionRequiredEvent.emit(message)
}
