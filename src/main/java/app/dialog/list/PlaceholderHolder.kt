/*
 * Wraps a root-only binding as a RecyclerView row with no bound data.
 */
package app.dialog.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootOnlyBinding

class PlaceholderHolder(binding: RootOnlyBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
