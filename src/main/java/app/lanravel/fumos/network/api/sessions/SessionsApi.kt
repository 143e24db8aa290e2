/*
 * Wraps the session and verification endpoints so that each one returns a Flow. Each method builds
 * a request through ApiClient, passes it to SkyHttpClient.fetch, and maps the response into a
 * typed result. The three login methods post to the same sessions path. They differ only in the
 * platform value and the credential fields in the JSON body, and each parses the reply as a
 * LoginSession. The captcha and SMS calls are separate steps, and requestSmsCode sends back the
 * captcha text alongside the mobile number.
 */
package app.lanravel.fumos.network.api.sessions

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import app.lanravel.fumos.network.exception.ApiResponseException
import app.lanravel.fumos.network.request.JsonRequestParams

import model.LoginSession

import download.SkyHttpClient

import api.ApiClient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import network.ApiResponseParser

object SessionsApi {

    /**
     * Sends the mobile number and code under the mobile_sms platform; the path and the
     * LoginSession parsing match the other two login calls.
     */
    suspend fun fetchMobileTicket(mobile: String, code: String): Flow<LoginSession> {
        return SkyHttpClient.fetch(
            ApiClient.request("/v1/sessions").post(
                JsonRequestParams().apply {
                    put("platform", "mobile_sms")
                    put("mobile", mobile)
                    put("code", code)
                }.toJSONString()
            )
        ).map { response -> ApiResponseParser.parseResponse(response, LoginSession::class.java) }
    }


    suspend fun fetchWeixinTicket(code: String): Flow<LoginSession> {
        return SkyHttpClient.fetch(
            ApiClient.request("/v1/sessions").post(
                JsonRequestParams().apply {
                    put("platform", "weixin")
                    put("code", code)
                }.toJSONString()
            )
        ).map { response -> ApiResponseParser.parseResponse(response, LoginSession::class.java) }
    }

    /**
     * Sends a single token in place of a mobile and code pair, under the mobile_pns platform.
     */
    suspend fun fetchMobileOneStepTicket(token: String): Flow<LoginSession> {
        return SkyHttpClient.fetch(
            ApiClient.request("/v1/sessions").post(
                JsonRequestParams().apply {
                    put("platform", "mobile_pns")
                    put("token", token)
                }.toJSONString()
            )
        ).map { response -> ApiResponseParser.parseResponse(response, LoginSession::class.java) }
    }


    suspend fun requestCaptchaBitmap(): Flow<Bitmap> {
        return SkyHttpClient.fetch(
            ApiClient.request("/v1/verifications/captcha").get()
        ).map { response ->
            // Only a successful response with a body is decoded; anything else is reported as an API error
            val responseBody = response.takeIf { it.isSuccessful }?.body
                ?: throw ApiResponseException(1, -1, null)
            // use closes the byte stream whether decoding returns or throws.
            responseBody.byteStream().use { BitmapFactory.decodeStream(it) }
        }
    }

    suspend fun requestSmsCode(mobile: String, captcha: String): Flow<Unit> {
        return SkyHttpClient.fetch(
            ApiClient.request("/v1/verifications/sms-code").post(
                JsonRequestParams().apply {
                    put("mobile", mobile)
                    put("captcha", captcha)
                }.toJSONString()
            )
        ).map { response -> ApiResponseParser.decodeEnvelope<Void>(response, Void::class.java) }
    }

    /**
     * Posts only the mobile number, so callers learn only that the flow emitted.
     */
    suspend fun verifyMobileValue(mobile: String): Flow<Unit> {
        return SkyHttpClient.fetch(
            ApiClient.request("/v1/verifications/mobile").post(
                JsonRequestParams().apply { put("mobile", mobile) }.toJSONString()
            )
        ).map { response -> ApiResponseParser.decodeEnvelope<Void>(response, Void::class.java) }
    }
}
