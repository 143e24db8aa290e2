/*
 * Replaces an AsyncListDiffer's current list in place and reports the change to its list callback
 * and listeners. SubmitDiff moves to the update dispatcher, and ApplyDiffUpdates picks a path by
 * the two sizes. ComputeDiff runs on the diff dispatcher only when both lists are nonempty and
 * their sizes differ.
 */
package adapter.batch

import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.withContext

/**
 * 异步计算列表差异并应用更新到 [AsyncListDiffer]。
 *
 * 完整的异步 DiffUtil 实现，包含：
 * 1. 异步计算列表差异
 * 2. 精确的变化分发（插入、删除、移动、变更）
 * 3. 快速路径（新列表为空、旧列表为空、新旧列表长度相同）
 *
 * @property target 要更新的 [AsyncListDiffer] 实例
 * @property newList 要提交的新列表
 */
class SubmitDiff(
  private val target: AsyncListDiffer<Any>,
  private val newList: List<Any>,
) {

  /** 切换到更新调度器，计算差异并应用到目标 differ。 */
  suspend operator fun invoke() {
    withContext(target.updateDispatcher) { ApplyDiffUpdates(target, newList).execute() }
  }

  class ApplyDiffUpdates(
    private val target: AsyncListDiffer<Any>,
    private val newList: List<Any>,
  ) {
    suspend fun execute() {
      val previousList = target.currentList
      val newSize = newList.size
      val previousSize = previousList.size

      // pendingList marks the update in flight; every path except the commitList fallback resets
      // it to null after mutating currentList.
      target.pendingList = newList

      when {
        // Empty new list: 5 old items give onRemoved(0, 5), and with both lists empty this fires
        // onRemoved(0, 0).
        newSize == 0 -> {
          previousList.clear()
          target.pendingList = null
          target.listUpdateCallback.onRemoved(0, previousSize)
          target.listeners.forEach { it.onUpdated(previousSize, newSize) }
        }
        previousSize == 0 -> {
          previousList.addAll(newList)
          target.pendingList = null
          target.listUpdateCallback.onInserted(0, newSize)
          target.listeners.forEach { it.onUpdated(previousSize, newSize) }
        }
        // Equal sizes skip diffing and report every position changed, so 3 items to 3 items gives
        // onChanged(0, 3, null).
        previousSize == newSize -> {
          val currentList = target.currentList
          // This uses List equality, so element-wise equal lists are left untouched but are still
          // reported as changed.
          if (currentList != newList) {
            currentList.clear()
            currentList.addAll(newList)
          }
          target.pendingList = null
          target.listUpdateCallback.onChanged(0, newSize, null)
          target.listeners.forEach { it.onUpdated(previousSize, newSize) }
        }
        else -> {
          // Any exception from diffing yields null and falls back to commitList.
          val diffResult = try {
            withContext(target.diffDispatcher) { ComputeDiff(target, newList).execute() }
          } catch (e: Exception) {
            null
          }

          if (diffResult != null) {
            previousList.clear()
            previousList.addAll(newList)

            // DiffUtil batches adjacent events itself when the callback is not already batching.
            diffResult.dispatchUpdatesTo(target.listUpdateCallback)
            target.pendingList = null
            target.listeners.forEach { it.onUpdated(previousSize, newSize) }
          } else {
            target.commitList(newList)
          }
        }
      }
    }

    class ComputeDiff(
      private val target: AsyncListDiffer<Any>,
      private val newList: List<Any>,
    ) {
      fun execute(): DiffUtil.DiffResult {
        val previousList = target.currentList
        val diffCallback = FeedResponse(
          previousList.size,
          newList.size,
          previousList,
          newList,
          target.diffCallback,
        )

        // Passing true also detects moves, which costs more for large lists.
        return DiffUtil.calculateDiff(diffCallback, true)
      }
    }
  }
}
