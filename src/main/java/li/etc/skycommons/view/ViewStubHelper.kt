/*
 * Exposes the parent check of isInflated as a static method for Java callers.
 */
package li.etc.skycommons.view

import android.view.ViewStub

/** A ViewStub leaves its parent when it inflates, so a stub without a parent has been inflated. */
val ViewStub.isInflated: Boolean
    get() = parent == null

object ViewStubHelper {
    @JvmStatic
    fun isInflated(viewStub: ViewStub): Boolean = viewStub.isInflated
}
