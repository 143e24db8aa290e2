/*
 * Lets a ViewGroup's children be iterated as a sequence, each pass starting from the first child.
 */
package views

import android.view.View
import android.view.ViewGroup

class ViewGroupSequence(private val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> {
        return ViewGroupIterator(group)
    }
}
