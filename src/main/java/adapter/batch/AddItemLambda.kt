package adapter.batch

import androidx.recyclerview.widget.RecyclerView

suspend fun CommentViewHolder<Any, RecyclerView.ViewHolder>.addItem(item: Any, index: Int?) {
    // Delegates to the differ; a null index is passed through unchanged.
    differ.notifyItemChanged(item, index)
}
