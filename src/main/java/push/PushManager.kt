/*
 * Chooses one vendor push channel per device when the process-wide singleton is built, and routes
 * token lookup and registration through that choice. The init block checks the device brand and
 * vendor SDKs in a fixed order, then falls back to the MIUI check and finally TYPE_UNKNOWN.
 * getRegId and the registerPush extension both switch on the stored pushType. Only the application
 * context of the Context passed to getInstance is kept.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.heytap.msp.push.HeytapPushManager
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException
import com.xiaomi.mipush.sdk.MiPushClient
import app.push.huawei.PushTokenHolder
import app.push.huawei.requestToken
import app.callbacks.PushCategory
import app.pushcallback.PushTokenCallback as PushCallback
import java.util.Locale

class PushManager private constructor(context: Context) {

    companion object {
        @JvmField
        val TYPE_UNKNOWN: Int = 4

        @JvmField
        val TYPE_XIAOMI: Int = 0

        @JvmField
        val TYPE_VIVO: Int = 1

        @JvmField
        val TYPE_OPPO: Int = 2

        @JvmField
        val TYPE_HUAWEI: Int = 3

        @Volatile
        private var instance: PushManager? = null

        @JvmStatic
        fun getInstance(appContext: Context): PushManager {
            // Double-checked locking on the volatile field: once the instance is set, the unlocked
            // read returns it directly. The second check inside the lock keeps two threads from
            // both constructing it.
            return instance ?: synchronized(this) {
                instance ?: PushManager(appContext).also { instance = it }
            }
        }

        /**
         * 发送仅限本应用包名接收的广播。
         */
        fun sendSelfBroadcast(context: Context, intent: Intent) {
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Holds one of the TYPE_ constants and never changes for the life of the instance.
     */
    val pushType: Int

    @JvmField
    val appContext: Context = context.applicationContext

    init {
        val brand = (Build.BRAND ?: "").lowercase(Locale.ENGLISH)

        val vendorType = when {
            // Every device whose brand contains "vivo" takes this branch. If the SDK reports no
            // support or initialize throws, takeIf yields null and the later branches are skipped,
            // so only the MIUI fallback is tried.
            brand.contains("vivo") -> TYPE_VIVO.takeIf {
                with(PushClient.getInstance(context)) {
                    isSupport && try { initialize(); true } catch (_: VivoPushException) { false }
                }
            }

            HeytapPushManager.isSupportPush(context) -> TYPE_OPPO

            // Uses the versionCode of the named package, or -1 when it is absent or the lookup
            // throws. For example, 30000000 selects TYPE_HUAWEI, while 29999999 or -1 falls
            // through to null.
            run {
                try {
                    appContext.packageManager.getPackageInfo("com.huawei.hwid", 128)?.versionCode ?: -1
                } catch (_: Exception) { -1 }
            }.let { it >= 30000000 } -> TYPE_HUAWEI

            else -> null
        }

        // 未识别到厂商推送时，MIUI 设备使用小米推送
        pushType = vendorType ?: if (MiPushClient.shouldUseMIUIPush(context)) TYPE_XIAOMI else TYPE_UNKNOWN
    }

    /** 获取当前设备可用的推送 token；未注册或不支持返回 null。 */
    fun getRegId(): String? = when (pushType) {
        TYPE_XIAOMI -> MiPushClient.getRegId(appContext)
        TYPE_VIVO -> PushClient.getInstance(appContext).regId
        TYPE_OPPO -> HeytapPushManager.getRegisterID()
        TYPE_HUAWEI -> PushTokenHolder.getInstance().token
        else -> null
    }

    /** 系统通知开关是否已开启。 */
    val isAllowPush: Boolean
        get() = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
}

/**
 * 按当前推送类型向对应平台注册推送。
 */
fun PushManager.registerPush() {
    // TYPE_UNKNOWN matches no branch, so nothing is registered for it.
    when (pushType) {
        PushManager.TYPE_XIAOMI -> {
            MiPushClient.registerPush(appContext, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
        }
        PushManager.TYPE_VIVO -> {
            val client = PushClient.getInstance(appContext)
            client.turnOnPush(PushCategory.turnOnPushListener)
        }
        PushManager.TYPE_OPPO -> {
            // Notification channels exist only from API 26; the channel is created only when no
            // channel with that id exists yet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    appContext.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                if (notificationManager != null && notificationManager.getNotificationChannel("OPPO PUSH") == null) {
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            "OPPO PUSH",
                            "云消息",
                            NotificationManager.IMPORTANCE_DEFAULT
                        )
                    )
                }
            }
            // Exceptions from init or register are caught and dropped, so this branch always
            // returns normally.
            try {
                HeytapPushManager.init(appContext, false)
                HeytapPushManager.register(
                    appContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET",
                    PushCallback(appContext)
                )
            } catch (_: Exception) {
            }
        }
        PushManager.TYPE_HUAWEI -> {
            PushTokenHolder.getInstance().requestToken(appContext)
        }
    }
}
