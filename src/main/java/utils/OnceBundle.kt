package utils

import android.os.Bundle

data class OnceBundle(var bundle: Bundle? = null) {
    /** Hands the bundle out once: it is cleared as it is read. */
    fun take(): Bundle? = bundle.also { bundle = null }

    /**
     * Labels the field onceBundle rather than using its property name.
     */
    override fun toString(): String {
        return "OnceBundle(onceBundle=$bundle)"
    }
}
