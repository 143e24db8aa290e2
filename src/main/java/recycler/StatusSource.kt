/*
 * Declares the one callback through which a list source reports its load state to a view.
 */
package recycler

/**
 * What an empty view binds to: it gets (status, whether the list is empty, error message) each
 * time the source's load status changes.
 */
interface StatusSource {
    fun setStatusListener(listener: (Int, Boolean, String) -> Unit)
}
