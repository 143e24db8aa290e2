/*
 * Suspend callable that emits the stored string on the view model's serverMaintenanceEvent flow.
 */
package app.action

class EmitServerMaintenanceEvent(
    private val viewModel: EventViewModel,
    private val eventValue: String
) {
    suspend operator fun invoke() {
        viewModel.serverMaintenanceEvent.emit(eventValue)
    }
}
