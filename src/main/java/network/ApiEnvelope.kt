/*
 * Parses every server response into code, message and data, and turns failure codes into
 * exceptions. On a failure it first hands an event to the resumed activity's EventViewModel, so
 * the visible screen can react while the caller only gets the exception. Codes without an event
 * case, such as 500, still throw but post nothing.
 */
package network

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.action.EventViewModel
import app.action.ActionRequiredEmitter
import app.action.EmitServerMaintenanceEvent
import app.action.EmitTicketExpiredEvent
import app.action.EmitVipRequiredEvent
import app.action.LoginRequiredEmitter
import app.action.MobileBindRequiredEmitter
import app.lanravel.fumos.App
import app.lanravel.fumos.network.exception.ApiResponseException
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.launch

/**
 * The server's answer: `{"code": 0, "message": "...", "data": ...}`. Code 0 is success; any other
 * code is a server failure.
 */
class ApiEnvelope<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null

    companion object {
        const val CODE_OK = 0
        const val CODE_TICKET_EXPIRED = 101
        const val CODE_LOGIN_REQUIRED = 106
        const val CODE_VIP_REQUIRED = 107
        const val CODE_MOBILE_BIND_REQUIRED = 108
        const val CODE_ACTION_REQUIRED = 109
        const val CODE_SERVER_MAINTENANCE = 503

        /**
         * Reads [json] and its data as [type] (a String type keeps the data's JSON text; Void and
         * Unit read no data). A failure code throws ApiResponseException of kind 4 after handing the
         * event the open screen shows for it.
         */
        fun <T> create(json: String, type: Class<T>): ApiEnvelope<T> {
            // Malformed text makes fastjson throw here, before any event is posted.
            val obj = JSON.parseObject(json)
            val envelope = ApiEnvelope<T>()
            // getIntValue reads a missing code as 0, so a body without a code counts as success.
            envelope.code = obj.getIntValue("code")
            envelope.message = obj.getString("message")
            if (envelope.code != CODE_OK) {
                // The data is kept as raw JSON text, or null when absent, for both the event and
                // the exception.
                val rawData = obj.getString("data")
                // The event must be posted before the throw, since nothing after the throw runs.
                postEvent(envelope.code, envelope.message.orEmpty(), rawData)
                throw ApiResponseException.failureCodeException(envelope.code, envelope.message, rawData)
            }
            // For Void and Unit the data stays null, whatever the body holds.
            if (type != Void::class.java && type != Unit::class.java) {
                envelope.data = obj.getObject("data", type)
            }
            return envelope
        }

        /**
         * The events every BaseActivity collects, sent to the resumed one.
         */
        private fun postEvent(code: Int, message: String, rawData: String?) {
            // The resumed activity's EventViewModel is the one BaseActivity collects (viewModels()
            // gives the same instance); any other activity collects none.
            val activity = App.resumeActivity as? ComponentActivity ?: return
            val viewModel = ViewModelProvider(activity)[EventViewModel::class.java]
            when (code) {
                // Each case runs in a coroutine of the activity's lifecycleScope, which is
                // cancelled if the activity is destroyed first.
                CODE_TICKET_EXPIRED -> activity.lifecycleScope.launch { EmitTicketExpiredEvent(viewModel, message)() }
                CODE_SERVER_MAINTENANCE -> activity.lifecycleScope.launch { EmitServerMaintenanceEvent(viewModel, message)() }
                CODE_LOGIN_REQUIRED -> activity.lifecycleScope.launch { LoginRequiredEmitter(viewModel) }
                CODE_VIP_REQUIRED -> activity.lifecycleScope.launch { EmitVipRequiredEvent(viewModel)() }
                CODE_MOBILE_BIND_REQUIRED -> activity.lifecycleScope.launch { MobileBindRequiredEmitter(viewModel) }
                // With no data, this code posts nothing.
                CODE_ACTION_REQUIRED -> if (rawData != null) activity.lifecycleScope.launch { ActionRequiredEmitter(viewModel, rawData) }
            }
        }
    }
}
