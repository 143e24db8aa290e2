package app.ui.quarerex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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

    /** Asks the activity to show the screen that confirms [password]. */
    fun showPasswordConfirm(password: String) {
        viewModelScope.launch { PasswordConfirmEmitter(this@QuareRexViewModel, password)() }
    }

    /** Asks the activity to save green mode with [password]; null turns it off (sent as ""). */
    fun updateQuareRex(password: String?) {
        viewModelScope.launch { UpdateQuareRexEmitter(this@QuareRexViewModel, password.orEmpty())() }
    }
}
