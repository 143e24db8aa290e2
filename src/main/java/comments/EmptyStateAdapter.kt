/*
 * Shows zero or one placeholder row whose layout is picked by viewType: null means no row, the
 * empty-item layout shows the emptyTitleRes text in a styled panel, and the footer layout shows a
 * themed footer. Any other layout id gets a plain ItemViewHolder, which the bind leaves untouched.
 */
package comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.comment.ui.FooterViewHolder
import app.viewholder.ItemViewHolder

public class EmptyStateAdapter(
    val emptyTitleRes: Int = R.string.no_comments_yet
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    public var viewType: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            R.layout.single_empty_item -> EmptyTitleViewHolder.from(parent)
            R.layout.comments_footer -> FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.comments_footer, parent,false))
            else -> ItemViewHolder.create(parent)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // This fallback is not asked for through normal layout, since a null viewType gives a
        // count of zero.
        return viewType ?: R.layout.support_simple_spinner_dropdown_item
    }

    override fun getItemCount(): Int = if(viewType == null) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemViewType
        holder.toString()
        when(holder.itemViewType){
            R.layout.single_empty_item -> with(holder as EmptyTitleViewHolder) { 
                val text = App.getContext().getString(emptyTitleRes)
                binding.searchBar.root.text = text
                // Colors are passed as resource ids, and the text color id is read from
                // TextColorResolver on every bind.
                binding.searchBar.root.setStateColors(
                    borderColor = R.color.button_border,
                    textColor = CollectionReaderResource.TextColorResolver.textColorResId
                )
            }

            R.layout.comments_footer->{
                with(holder as FooterViewHolder ){
                    applyTheme()
                }
            }
        }
    }

}
