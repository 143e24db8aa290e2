/*
 * Keeps cookies in a map keyed by scheme, domain, path and name, mirrored in a private
 * SharedPreferences file as one JSON string per key. Construction loads the file and deletes
 * unreadable or expired entries; responses save cookies one by one; requests get the unexpired
 * cookies that match the URL. Every change is written through with apply(), which writes to disk
 * asynchronously.
 */
package app.cookie

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The HTTP client's cookie jar: cookies are kept in memory and persisted in SharedPreferences, one
 * entry per cookie, the stored text passed through [encode] / [decode] (subclasses encrypt it).
 * Expired cookies are dropped.
 */
open class PersistentCookieStore(context: Context) : CookieJar {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * A concurrent map lets loadForRequest remove entries while it iterates, and lets several
     * network threads use the jar at once.
     */
    private val cookies = ConcurrentHashMap<String, Cookie>()

    init {
        val now = System.currentTimeMillis()
        for ((key, value) in prefs.all) {
            // A non-string value, or text that fails to decode or parse, gives null and is deleted
            // as stale.
            val cookie = (value as? String)?.let { readCookie(it) }
            if (cookie == null || cookie.expiresAt < now) {
                prefs.edit().remove(key).apply()
            } else {
                cookies[key] = cookie
            }
        }
    }

    /** The text stored for a cookie; stored as is here. */
    open fun encode(ss: String): String = ss

    /** The inverse of [encode]. */
    open fun decode(ss: String): String = ss

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Cookies are saved one by one, so when two share a key the later one wins.
        cookies.forEach { saveCookie(it) }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val result = ArrayList<Cookie>()
        for ((key, cookie) in cookies) {
            if (cookie.expiresAt < now) {
                removeCookie(key)
            } else if (cookie.matches(url)) {
                result.add(cookie)
            }
        }
        return result
    }

    /** Keeps [cookie], replacing the one of the same name, domain and path. */
    fun saveCookie(cookie: Cookie) {
        val key = keyOf(cookie)
        // A cookie that arrives already expired deletes the stored cookie with the same key. Only
        // expiresAt decides this, not whether the cookie is persistent.
        if (cookie.expiresAt < System.currentTimeMillis()) {
            removeCookie(key)
            return
        }
        cookies[key] = cookie
        prefs.edit().putString(key, encode(writeCookie(cookie))).apply()
    }

    /** Forgets every cookie. */
    fun clear() {
        cookies.clear()
        // Clears the whole preferences file, not only the cookie keys.
        prefs.edit().clear().apply()
    }

    private fun removeCookie(key: String) {
        cookies.remove(key)
        prefs.edit().remove(key).apply()
    }

    private fun keyOf(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name

    private fun writeCookie(cookie: Cookie): String = JSONObject().apply {
        put("name", cookie.name)
        put("value", cookie.value)
        put("expires_at", cookie.expiresAt)
        put("domain", cookie.domain)
        put("path", cookie.path)
        put("secure", cookie.secure)
        put("http_only", cookie.httpOnly)
        put("host_only", cookie.hostOnly)
    }.toString()

    private fun readCookie(stored: String): Cookie? = try {
        val json = JSONObject(decode(stored))
        Cookie.Builder().apply {
            name(json.getString("name"))
            value(json.getString("value"))
            expiresAt(json.getLong("expires_at"))
            // Restores whether the cookie was host-only or also valid for subdomains.
            if (json.getBoolean("host_only")) {
                hostOnlyDomain(json.getString("domain"))
            } else {
                domain(json.getString("domain"))
            }
            path(json.getString("path"))
            if (json.getBoolean("secure")) secure()
            if (json.getBoolean("http_only")) httpOnly()
        }.build()
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val PREFS_NAME = "app_cookies"
    }
}
