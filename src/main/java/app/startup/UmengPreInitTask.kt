/*
 * Pre-initializes Umeng with the same key and flavor channel that InitTaskRegistry passes to
 * UMConfigure.init; Umeng expects preInit before init.
 */
package app.startup

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import utils.AppUtil

class UmengPreInitTask(private val context: Context) : () -> Unit {
    override fun invoke() {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", AppUtil.getAppFlavor())
    }
}
