/*
 * Signals a successful login verification to current collectors of loginVerifySuccessEvent.
 */
package app.auth

internal suspend fun AuthEvents.emitLoginVerifySuccess() {
    loginVerifySuccessEvent.emit(Unit)
}
