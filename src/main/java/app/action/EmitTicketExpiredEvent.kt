/*
 * Suspend callable that emits the stored string on the view model's ticketExpiredEvent flow.
 */
package app.action

class EmitTicketExpiredEvent(
    private val viewModel: EventViewModel,
    private val eventValue: String
) {
    suspend operator fun invoke() {
        viewModel.ticketExpiredEvent.emit(eventValue)
    }
}
