/*
 * Holds the read-log binding component, with an adapter created on first access that sends item
 * clicks to the callback given at construction.
 */
package app.lanravel.fumos.ui.self.component

import readrecord.ReadRecordAdapter as ReadLogAdapter
import app.lanravel.fumos.ui.base.BaseContract
import databinding.SelfReadLogBinding
import book.BookListItem as ReadLogItem

class SelfReadLogComponent(
    private val callback: Callback,
) : BaseContract.ComponentBinding<SelfReadLogBinding>() {
    /**
     * The click listener is read from callback only once, when the adapter is first built.
     */
    val adapter: Lazy<ReadLogAdapter> =
        lazy {
            ReadLogAdapter().apply {
                itemClickListener = callback.itemClickListener
            }
        }

    interface Callback {
        val componentClickListener: () -> Unit
        val itemClickListener: (ReadLogItem) -> Unit
    }
}
