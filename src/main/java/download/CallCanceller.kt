/*
 * Cancels the wrapped OkHttp call when invoked, ignoring the given throwable.
 */
package download

import okhttp3.Call

class CallCanceller(
        private val call: Call
): (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        call.cancel()
    }

}
