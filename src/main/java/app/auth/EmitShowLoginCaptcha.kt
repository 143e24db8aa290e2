package app.auth

/**
 * Показать фрагмент ввода кода с картинки для логина
 */
internal suspend fun AuthEvents.emitShowLoginCaptcha() {
    // Suspends the caller until every current collector of showLoginCaptchaFragment has received
    // the event.
    showLoginCaptchaFragment.emit(Unit)
}
