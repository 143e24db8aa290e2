/*
 * Holds a TripleButtonBinding for one CollectionAdapter row. The companion's inflate builds the
 * binding with the parent's context and is what CollectionAdapter.onCreateViewHolder calls.
 */
package collection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TripleButtonBinding

class CollectionViewHolder(val binding:TripleButtonBinding)
    : RecyclerView.ViewHolder(binding.root){
    companion object Companion {
        inline fun inflate(parent: ViewGroup): CollectionViewHolder{
            val inflate = TripleButtonBinding.inflate(LayoutInflater.from(parent.context), parent)
            return CollectionViewHolder(inflate)
        }
    }
}
