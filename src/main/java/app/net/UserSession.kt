/*
 * Holds the signed-in user's ticket, profile, settings and a few preferences; each is read lazily
 * from KeyValueStore, then kept in a memory field. The stored ticket is Base64 text passed through
 * T.d; the profile only counts while a ticket is present. syncTicketCookie and logout keep the
 * TicketCodec cookie store in step with the session, and logout also clears stored keys and queues
 * startup runners again. registerPush sends the push registration id through AppScope until one
 * send succeeds, unless forced.
 */
package app.net

import android.text.TextUtils
import android.util.Base64
import app.coroutine2.AppScope
import app.install.BackgroundExecutor
import app.install.ConstantConfigRunner
import app.install.UserInfoRunner
import app.login.onekey.OneKeyLoginHelper
import settings.ListItemModel
import user.User
import app.storage.DomainConfig
import app.lanravel.fumos.App
import app.lanravel.fumos.network.api.push.PushApi
import app.track.AppStartupInitializer
import com.alibaba.fastjson.JSON
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import li.etc.c.p.T
import okhttp3.Cookie
import push.PushManager

class UserSession {
    fun syncTicketCookie(ss: String) {
        TicketCodec.getInstance().saveCookie(
            Cookie.Builder().domain(DomainConfig.apiDomain.substringBefore(':')).name("token").value(ss).build()
        )
    }

    private var userCache: User? = null
    private var settingCache: ListItemModel? = null
    private var ticketCache: String? = null

    private fun loadUser(): User? {
        // Without a ticket no user is returned, even when user_info is still stored.
        if (loadTicket().isNullOrEmpty()) return null
        val cached = userCache
        if (cached != null) return cached

        val stored = KeyValueStore.getString("user_info")
        if (stored.isNullOrEmpty()) return null

        val user = try {
            JSON.parseObject(stored, User::class.java)
        } catch (_: Exception) {
            null
        }
        // A failed parse caches null, so the next call reads the store again.
        userCache = user
        return user
    }

    /**
     * Writes memory and store without needing a ticket, so the user shows only once a ticket
     * exists.
     */
    fun saveUser(user: User) {
        userCache = user
        val json = JSON.toJSONString(user)
        KeyValueStore.putString2("user_info", json)
    }

    private fun loadTicket(): String? {
        val cached = ticketCache
        // ticketCache holds the decoded ticket, not the stored Base64 text.
        if (cached != null) return cached

        val encoded = KeyValueStore.getString("ticket")
        if (encoded.isNullOrEmpty()) return null
        val decoded = String(T.d(encoded.let {
            if (!TextUtils.isEmpty(it)) {
                Base64.decode(it, Base64.NO_WRAP)
            } else {
                null
            }
        }))
        ticketCache = decoded
        return ticketCache
    }

    fun getEncodeTicket(): String? {
        val ticket = loadTicket()
        if (ticket.isNullOrEmpty()) {
            return null
        }

        return try {
            // UTF-8 URL encoding; a space becomes "+".
            URLEncoder.encode(ticket, "UTF-8")
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Shared fallback when nothing valid is stored; an empty store is not cached, so it is read
     * again on each call.
     */
    private val settingDefault: ListItemModel by lazy(LazyThreadSafetyMode.NONE) {
        ListItemModel()
    }

    /**
     * Keeps the settings the server sent, in memory and in the store under user_setting.
     */
    fun putSetting(setting: ListItemModel) {
        settingCache = setting
        KeyValueStore.putString2("user_setting", JSON.toJSONString(setting))
    }

    fun getSettingInfo(): ListItemModel {
        return loadSetting()
    }

    private fun loadSetting(): ListItemModel {
        val cached = settingCache
        if (cached != null) return cached
        val json = KeyValueStore.getString("user_setting")
        if (json.isNullOrEmpty()) return settingDefault
        val setting = try {
            JSON.parseObject(json, ListItemModel::class.java)
        } catch (_: Exception) {
            // A stored value that fails to parse is replaced by the default, which is then cached.
            settingDefault
        }
        settingCache = setting
        return setting
    }

    var readingOrientation: String? = null
        get() {
            if (field == null) {
                val stored = KeyValueStore.getString("reading_orientation")
                // An empty stored value leaves the field null, so later reads check the store
                // again.
                if (!stored.isNullOrEmpty()) {
                    field = stored
                }
            }
            return field
        }
        set(value) {
            // Compares through the getter, so the stored value is loaded before deciding; null or
            // empty removes the key.
            if (value == readingOrientation) return
            field = value
            if (!value.isNullOrEmpty()) {
                KeyValueStore.putString2("reading_orientation", value)
            } else {
                KeyValueStore.remove("reading_orientation")
            }
        }

    var birthYear: Int? = null
        get() {
            if (field == null) {
                val stored = KeyValueStore.getInt2("birth_year", 0)
                // 0 counts as unset, since getInt2 returns it when the key is missing.
                if (stored != 0) {
                    field = stored
                }
            }
            return field
        }
        set(value) {
            if (value == birthYear) return
            field = value
            // A value of 0 or below removes the key but stays in the field, so -1 reads back until
            // the process restarts.
            if (value != null && value > 0) {
                KeyValueStore.putInt2("birth_year", value)
            } else {
                KeyValueStore.remove("birth_year")
            }
        }

    fun getQuareRexPassword(): String? {
        return getSettingInfo().quareRexPassword
    }

    fun getTicket(): String? = loadTicket()

    fun getCurrentUser(): User? = loadUser()

    /**
     * True only when a ticket exists and user_info parses into a user.
     */
    fun isLoggedIn(): Boolean = loadUser() != null

    fun isQuareRex(): Boolean {
        // Quare-rex mode is on exactly when the settings carry a non-empty password.
        return !getSettingInfo().quareRexPassword.isNullOrEmpty()
    }

    fun logout() {
        // Memory caches are cleared first so the next reads fall back to the emptied store.
        userCache = null
        settingCache = null
        ticketCache = null
        for (key in KeyValueStore.LogoutKeys.LOGOUT_CLEAR_KEYS) {
            KeyValueStore.remove(key)
        }
        // Clears the ticket cookies that syncTicketCookie saved.
        TicketCodec.getInstance().clear()
        AppStartupInitializer.reset()
        val executor = BackgroundExecutor
        // Runners are queued after the reset, so they start from a logged-out state.
        executor.execute(ConstantConfigRunner())
        executor.execute(UserInfoRunner())
        OneKeyLoginHelper(App.context).clear()
    }

    // ========== Push Registration ==========

    private var pushRegistered = false
    private var pushJob: Job? = null

    fun registerPush(force: Boolean) {
        // Without force, a completed registration is not repeated.
        if (pushRegistered && !force) {
            return
        }
        if (force) {
            // force cancels a running send so a fresh one can start below.
            pushJob?.cancel()
        }
        // A send already in flight is left to finish.
        if (pushJob != null && pushJob!!.isActive) {
            return
        }
        val regId = PushManager.getInstance(App.context).getRegId()
        val type = PushManager.getInstance(App.context).pushType

        // With no registration id nothing is launched and pushRegistered stays false.
        if (regId.isNullOrEmpty()) return

        pushJob = AppScope.launch {
            // push channel type as reported by PushManager
            val flow: Flow<Any?> =
                when (type) {
                    PushManager.TYPE_XIAOMI -> PushApi.registerXiaomi(regId)

                    PushManager.TYPE_OPPO -> PushApi.registerOppo(regId)

                    PushManager.TYPE_HUAWEI -> PushApi.registerHuawei(regId)

                    PushManager.TYPE_VIVO -> PushApi.registerVivo(regId)

                    else -> flow {
                        // An unknown channel type throws here; the catch below prints it and
                        // pushRegistered stays false.
                        throw IllegalStateException("不支持的push通道")
                    }
                }
            flow.flowOn(Dispatchers.IO).catch {
                it.printStackTrace()
            }.collect {
                // Set on each emitted value, so any successful response marks the registration
                // done.
                pushRegistered = true
            }
        }
    }

    companion object {

        @get:JvmName("instance")
        val instance: UserSession by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserSession()
        }

        @JvmStatic
        fun getInstance(): UserSession = instance
    }
}
