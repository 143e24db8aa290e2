/*
 * Creates one OneKeyLoginHelper per ViewModel with the Application as its context, so no screen
 * instance is captured.
 */
package app.login.onekey

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Keeps the one-key login helper of a login or phone-binding screen across recreation.
 */
class OneKeyLoginViewModel(application: Application) : AndroidViewModel(application) {
    val authHelper = OneKeyLoginHelper(application)
}
