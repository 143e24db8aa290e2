package adapter.batch

import androidx.recyclerview.widget.RecyclerView

/** Runs an [AddTask] for [item] through the adapter differ's runner. */
class LoadItem(
  val adapter: AsyncListAdapter<Any, RecyclerView.ViewHolder>,
  val item: Any,
) {

  /**
   * Each call builds a new AddTask, so repeated calls are not merged here.
   */
  suspend operator fun invoke() {
    adapter.differ.runner.run(0, AddTask(adapter.differ, item))
  }
}
