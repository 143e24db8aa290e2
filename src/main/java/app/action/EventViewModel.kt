/*
 * ViewModel of shared event flows: String ones carry a payload, Unit ones only signal. With no
 * replay or buffer, emit suspends until collectors take a value, and the value is lost if none
 * exist.
 */
package app.action

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class EventViewModel : ViewModel() {
    val ticketExpiredEvent = MutableSharedFlow<String>()
    val serverMaintenanceEvent = MutableSharedFlow<String>()
    val loginRequiredEvent = MutableSharedFlow<Unit>()
    val vipRequiredEvent = MutableSharedFlow<Unit>()
    val mobileBindRequiredEvent = MutableSharedFlow<Unit>()
    val actionRequiredEvent = MutableSharedFlow<String>()
    val showGuideEvent = MutableSharedFlow<Unit>()
}
