/*
 * Suspends until the view model's update signal accepts this password string.
 */
package app.ui.quarerex

class UpdateQuareRexEmitter(
    private val viewModel: QuareRexViewModel,
    private val password: String
) {
    suspend operator fun invoke() {
        viewModel.updateQuareRexSignal.emit(value = this.password)
    }
}
