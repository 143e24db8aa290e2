/*
 * Invokes OaidHelper.initCert with the given context as a startup task.
 */
package app.startup

import android.content.Context
import device.oaid.OaidHelper

class ConfigInitTask(private val context: Context) : () -> Unit {
    override fun invoke() {
        OaidHelper.initCert(context)
    }
}
