package base

import android.app.Application

/**
 * Base of the app's Application; the app's own start-up runs from androidx.startup
 * (ApplicationInitializer), so nothing more is done here.
 */
open class BaseApplication : Application()
