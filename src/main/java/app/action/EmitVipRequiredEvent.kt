/*
 * Suspend callable that emits Unit on the view model's vipRequiredEvent flow.
 */
package app.action

class EmitVipRequiredEvent(
    private val viewModel: EventViewModel
) {
    suspend operator fun invoke() {
        viewModel.vipRequiredEvent.emit(Unit)
    }

}
