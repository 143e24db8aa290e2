package app.ui.quarerex

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class QuareRexViewModel : ViewModel() {
    /**
     * No replay or buffer: values emitted with no collector are lost.
     */
    val showPasswordConfirmSignal = MutableSharedFlow<String>()
    val updateQuareRexSignal = MutableSharedFlow<String>()
    val showPasswordConfirmEvent: SharedFlow<String> = showPasswordConfirmSignal
    val updateQuareRexEvent: SharedFlow<String> = updateQuareRexSignal
}
