/*
 * Routes push-notification clicks on the main thread. A Message whose obj is a JSON string is
 * parsed; for what code 0, its "action" URL is logged as a PushClick event and opened through
 * DeepLinkActivity, after which the app's notifications are cancelled. Missing content, a missing
 * action, or an isQuareRex session opens HomeContainerActivity instead. The constructor is
 * private, so callers post messages to the single lazily created instance.
 */
package app.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import analytics.TrackerImpl
import app.net.UserSession
import app.lanravel.fumos.App
import app.lanravel.fumos.ui.base.DeepLinkActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

class PushMessageHandler private constructor(): Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        val what = msg.what
        // A non-String obj, a null obj or an empty string all count as no content and open the
        // home screen.
        val content = msg.obj as? String
        if (content.isNullOrEmpty()) {
            HomeContainerActivity.startActivity(App.context, null)
            return
        }
        val json: JSONObject = JSON.parseObject(content)
        // A what code other than 0 still parses the JSON but does nothing with it.
        when (what) {
            0 -> {
                val url = json.getString("action")
                if (url.isNullOrEmpty()) {
                    HomeContainerActivity.startActivity(App.context, null)
                } else {
                    // track
                    run {
                        val params = JSONObject()
                        params.put("message", content)
                        TrackerImpl.getInstance().request("PushClick", params, null );
                    }

                    // The click is already tracked at this point, so these sessions are counted
                    // even though they go home instead of to the deep link.
                    if (UserSession.instance.isQuareRex()){
                        HomeContainerActivity.startActivity(App.context, null)
                        return
                    }

                    val intent = Intent(App.context, DeepLinkActivity::class.java)
                    intent.data = Uri.parse(url)
                    // NEW_TASK lets the start succeed from a non-Activity context such as the
                    // application context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    App.context.startActivity(intent)
                    (App.context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PushMessageHandler()
        }
    }

}
