/*
 * Shares one ConcatAdapter config under which the joined adapters must keep their view type ids
 * distinct.
 */
package adapter.batch

import androidx.recyclerview.widget.ConcatAdapter

object AdapterConfigs {
    /** For adapters with several view types: view types are shared, not isolated per adapter. */
    @JvmField
    val MULTI_TYPE_CONCAT_ADAPTER_CONFIG: ConcatAdapter.Config =
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
}
