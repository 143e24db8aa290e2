/*
 * Signals a successful bind verification to current collectors of bindVerifySuccessEvent.
 */
package app.auth

internal suspend fun AuthEvents.emitBindVerifySuccess() {
    bindVerifySuccessEvent.emit(Unit)
}
