/*
 * Shows the maintenance message taken from the intent and a retry button whose clicks go to
 * DispatchingClickListener.
 */
package app.lanravel.fumos.ui.account.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.account.bind.DispatchingClickListener
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import kotlinx.coroutines.Job

/**
 * Shown while the server is under maintenance, with the server's message. Retry checks the server
 * again (ServerMaintenanceCheck) and opens home once it answers.
 */
class ServerMaintenanceActivity : BaseActivity(R.layout.activity_server_maintenance) {

    var refreshJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = intent.getStringExtra("bundle_message")
        // A null or empty message leaves the layout's own text in place.
        if (!message.isNullOrEmpty()) {
            // The safe calls skip a view the layout lacks instead of throwing.
            findViewById<TextView>(R.id.message_view)?.text = message
        }
        findViewById<TextView>(R.id.retry_button)?.setOnClickListener(DispatchingClickListener(this, 1))
    }

    companion object {
        fun createIntent(context: Context, message: String?): Intent {
            return Intent(context, ServerMaintenanceActivity::class.java).apply {
                // With CLEAR_TOP and SINGLE_TOP, if this screen is already in the task, the
                // screens above it close and the existing instance receives the intent through
                // onNewIntent. Repeated maintenance answers therefore do not stack copies of this
                // screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("bundle_message", message)
            }
        }
    }
}
