/*
 * Signals a successful captcha request, which is lost if nothing is collecting.
 */
package app.auth

internal suspend fun AuthEvents.emitRequestCaptchaSuccess() {
    requestCaptchaSuccessEvent.emit(Unit)
}
