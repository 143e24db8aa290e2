package app.lanravel.fumos.ui.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.lanravel.fumos.ui.home.HomeContainerActivity
import li.etc.skycommons.os.WindowStyler
import app.net.DeepLinkRouter

class DeepLinkActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowStyler.applySystemBarsWithDefaults(window, 0, false)

        val intent: Intent? = this.intent
        val action: String? = intent?.action
        // With no intent action, or a VIEW of an exampleapp:// link, the URI is the intent data.
        // With another action it is parsed from the "action" string extra, and a null or empty
        // extra gives null.
        val data: Uri? =
            if (action.isNullOrEmpty() || action == Intent.ACTION_VIEW) this.intent?.data
            else {
                this.intent.extras?.getString("action")
                    .let { if (it.isNullOrEmpty()) null else Uri.parse(it) }
            }

        data.toString()

        // With no URI, open home instead.
        if (data == null) {
            HomeContainerActivity.startActivity(this, null)
            finish()
            return
        }

        // The activity shows no screen of its own and finishes on every path.
        DeepLinkRouter.handleDeepLink(this, data)
        finish()
    }

    /**
     * Accompanying Object
     */
    companion object DeepLinkCompanion {

    }

}
