package app.auth

/**
 * Показать фрагмент ввода кода с картинки для привязки
 */
internal suspend fun AuthEvents.emitShowBindCaptcha() {
    // If nothing collects showBindCaptchaFragment at this moment, the event is lost, not queued.
    showBindCaptchaFragment.emit(Unit)
}
