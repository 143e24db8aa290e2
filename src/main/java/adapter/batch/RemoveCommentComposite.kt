/*
 * Submits an InsertAllTask, built from the list, the differ and the size, to the differ's task
 * queue, passing 0 as the first argument and null as the task's last argument.
 */
package adapter.batch

import androidx.recyclerview.widget.RecyclerView

suspend fun CommentViewHolder<Any, RecyclerView.ViewHolder>.removeCommentComposite(
    list: List<Any>,
    size: Int
) {
    differ.taskQueue.submit(
        0,
        InsertAllTask(
            list,
            differ,
            size,
            null
        )
    )
}
