package app.push.huawei

import android.content.Context
import android.content.Intent
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import push.PushManager

class PushTokenRefresher(
    private val tokenHolder: PushTokenHolder,
    private val context: Context
) {
    suspend fun refresh() {
        // 在 IO 线程执行网络请求
        val newToken = withContext(Dispatchers.IO) {
            try {
                HmsInstanceId.getInstance(context).getToken("YOUR_APP_ID", "HCM")
            } catch (e: Exception) {
                e.toString()
                null
            }
        }

        // Null or empty tokens are ignored. The token is stored before the broadcast so receivers
        // read the new value.
        if (!newToken.isNullOrEmpty()) {
            tokenHolder.token = newToken
            PushManager.sendSelfBroadcast(context, Intent("li.etc.push.huawei.receive.token"))
        }
    }
}

/**
 * Asks HMS for the token and waits for it (the start's task pool calls this off the main thread),
 * so the token is held before the start goes on to send it; the refresher stores it and tells the app.
 */
fun PushTokenHolder.requestToken(context: Context) {
    runBlocking {
        PushTokenRefresher(this@requestToken, context).refresh()
    }
}
