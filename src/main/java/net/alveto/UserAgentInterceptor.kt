/*
 * Replaces any User-Agent header on each request with the device's user agent, leaving the request
 * unchanged when that value is null or empty.
 */
package net.alveto

import device.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val ua = DeviceInfo.instance.userAgent
        val builder = chain.request().newBuilder()
        if (!ua.isNullOrEmpty()) {
            builder.removeHeader("User-Agent")
                .addHeader("User-Agent", ua)
        }
        val request = builder.build()
        return chain.proceed(request)
    }
}
