/*
 * Creates the WeChat API for this instance and registers the app only if WeChat is installed,
 * remembering both outcomes in flags.
 */
package app.wxapi

import android.content.Context

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class WxApiManager {

    var installed = false
    var registered = false

    lateinit var context: Context
    var api: IWXAPI? = null
    lateinit var fileProvider: String

    fun register(applicationContext: Context): Boolean {
        this.context = applicationContext

        // An earlier successful call short-circuits here; context is still updated first.
        if (api != null && registered && installed) {
            return true
        }

        fileProvider = "${applicationContext.packageName}.fileprovider"
        val wxApi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WX_APP_ID")
        api = wxApi

        // Without WeChat, api is kept but the flags stay false, so a later call recreates it.
        if (wxApi.isWXAppInstalled) {
            installed = true
            registered = true
            wxApi.registerApp("YOUR_WX_APP_ID")
            return true
        }
        return false
    }
}
