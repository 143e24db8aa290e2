/*
 * Walks a ViewGroup's children by index and can remove the child it last returned.
 */
package views

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(private val group: ViewGroup) : MutableIterator<View> {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < group.childCount
    }

    override fun next(): View {
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Stepping the index back keeps the next child, now shifted down, from being skipped.
        group.removeViewAt(--index)
    }
}
