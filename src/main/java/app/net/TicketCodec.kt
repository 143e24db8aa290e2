/*
 * Changes how the persistent cookie store turns saved strings to and from their stored form, and
 * exposes one lazily built instance. decode undoes Base64 without line wraps, then passes the
 * bytes to T.d. encode passes the UTF-8 bytes to T.e and then T.a.
 */
package app.net

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import app.cookie.PersistentCookieStore
import app.lanravel.fumos.App
import li.etc.c.p.T

class TicketCodec(context: Context) : PersistentCookieStore(context) {

    override fun decode(ss: String): String {
        var source: ByteArray? = null
        // An empty input skips Base64, so T.d receives null.
        if (!TextUtils.isEmpty(ss)) {
            source = Base64.decode(ss, Base64.NO_WRAP)
        }
        return String(T.d(source))
    }

    override fun encode(ss: String): String {
        val bytes = ss.toByteArray()
        val encode: ByteArray = T.e(bytes)
        val encode64: String = T.a(encode)
        return encode64
    }

    companion object {

        @get:JvmName("instance")
        private val instance: TicketCodec by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Built on first use under a lock, tied to the application context.
            TicketCodec(App.context)
        }

        fun getInstance(): TicketCodec {
            return instance
        }

    }

}
