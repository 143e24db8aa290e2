/*
 * Shows at most one comment reply pair as a single row: getItemCount is 1 while currentItem is set
 * and 0 otherwise. setItem and replaceItem swap the item and pick between a row change and a full
 * refresh, and the bind reads currentItem at bind time, so the item is stored before each notify
 * call. The layout manager captured on attach is what ExpandStateListener scrolls.
 */
package comments

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R
import app.comment.model.CommentReplyPair
import app.comment.model.CommentThread
import app.comment.ui.CommentAdapter as CommentActions
import app.comment.ui.CommentViewHolder

public class CommentAdapter(
    val callback: CommentActions.ClickCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the adapter is attached, and also null when the RecyclerView's layout manager is
     * not a LinearLayoutManager.
     */
    var layoutManager: LinearLayoutManager? = null

    /**If this is null, it is empty.*/
    var currentItem: CommentReplyPair?=null


    @Synchronized
    public fun setItem(item: CommentReplyPair?) {
        // A null payload on an already shown row reaches the bind with an empty payload list, so
        // the row gets the full bind.
        replaceItem(item, null)
    }

    /**
     * If a row was already shown and stays, only position 0 is rebound with the payload; otherwise
     * the whole list is refreshed because the row count changes.
     */
    public fun replaceItem(item: CommentReplyPair?,payload: Any?) {
        if (currentItem!=null && item!=null){
            currentItem=item
            notifyItemChanged(0,payload)
        }
        else {
            currentItem = item
            notifyDataSetChanged()
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    }




    override fun getItemCount(): Int = if(currentItem==null) 0 else 1


    override fun getItemViewType(position: Int): Int {
        return R.layout.comment_entry
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val typedHolder = holder as CommentViewHolder
        onBindViewHolder(typedHolder,position)
        val item = currentItem
        if (item==null){
            typedHolder.itemView.visibility= View.GONE
        }
        else{
            typedHolder.itemView.visibility= View.VISIBLE
            if (payloads.isEmpty()){
                typedHolder.bindTopComment(CommentThread(item), callback)
                // Attach listener for expanding and collapsing the text
                typedHolder.binding.contentText.setOnExpandStateChangeListener(
                    ExpandStateListener(this, typedHolder)
                )
            }
            else{
                // Only the first payload is read: 1 rebinds just the like state, 2 rebinds the
                // whole top comment without adding the expand listener again, and any other value
                // leaves the row as it is.
                when(payloads.firstOrNull()){
                    1->{
                        typedHolder.bindLike(item,true, callback)
                    }
                    2->{
                        typedHolder.bindTopComment(CommentThread(item), callback)
                    }
                }
            }

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
           holder as CommentViewHolder
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder.create(parent,false)
    }
}
