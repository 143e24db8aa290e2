/*
 * Applies the stored "app_night_mode" value, which defaults to -1 on API 29 and above and to 1
 * below.
 */
package app.startup

import android.os.Build
import app.net.KeyValueStore
import nightmode.NightMode

object NightModeInitTask : () -> Unit {
    override fun invoke() {
        val mode = KeyValueStore.getInt2("app_night_mode", if (Build.VERSION.SDK_INT >= 29) -1 else 1)
        NightMode.setDefaultNightMode(mode)
    }
}
