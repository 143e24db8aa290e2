package utils

import android.os.Bundle

data class OnceBundle(var bundle: Bundle? = null) {
    /**
     * Labels the field onceBundle rather than using its property name.
     */
    override fun toString(): String {
        return "OnceBundle(onceBundle=$bundle)"
    }
}
