/*
 * Starts FragmentContainerActivity with the fragment class name under a fixed extra key. Any
 * extras are merged flat into the intent. The once-bundle is nested as a single bundle extra under
 * a separate key.
 */
package utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.lanravel.fumos.ui.base.FragmentContainerActivity

object FragmentLauncher {

    fun startFragment(
        context: Context,
        fragmentClassName: String,
        extras: Bundle?,
        onceBundle: Bundle?
    ) {
        val intent = Intent(context, FragmentContainerActivity::class.java)
        intent.putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", fragmentClassName)
        // putExtras copies the extras' keys to the top level of the intent, so an extras key equal
        // to the class-name key would replace it.
        extras?.let { intent.putExtras(it) }
        onceBundle?.let {
            intent.putExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE", it)
        }
        ContextCompat.startActivity(context, intent, null)
    }
}
