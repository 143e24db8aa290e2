package adapter.batch

import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import java.util.ArrayDeque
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
    // List mutation and callbacks run on updateDispatcher; only the diff computation moves to
    // diffDispatcher.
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

      // pendingList holds the list being applied and is cleared in every branch once currentList
      // is updated.
      target.pendingList = newList

      when {
        // An empty new list becomes one removal of the whole old range; when both lists are empty
        // that is onRemoved(0, 0).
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
        // Equal sizes skip diffing entirely: contents are replaced and every position is reported
        // changed, never as moves, inserts or removals.
        previousSize == newSize -> {
          val currentList = target.currentList
          // Compared with equals; an equal list is left in place but still reported changed.
          if (currentList != newList) {
            currentList.clear()
            currentList.addAll(newList)
          }
          target.pendingList = null
          target.listUpdateCallback.onChanged(0, newSize, null)
          target.listeners.forEach { it.onUpdated(previousSize, newSize) }
        }
        else -> {
          // Any exception from the diff falls through to commitList below instead of dispatching
          // partial events.
          val diffResult = try {
            withContext(target.diffDispatcher) { ComputeDiff(target, newList).execute() }
          } catch (e: Exception) {
            null
          }

          if (diffResult != null) {
            // currentList is replaced before any event is dispatched, so callbacks already see the
            // new contents.
            previousList.clear()
            previousList.addAll(newList)

            val listUpdateCallback = target.listUpdateCallback
            // Batching merges runs of adjacent single-item events; dispatchLastEvent at the end
            // flushes the one still held back.
            val dispatchUpdate = if (listUpdateCallback is BatchingListUpdateCallback) {
              listUpdateCallback
            } else {
              BatchingListUpdateCallback(listUpdateCallback)
            }

            // previousPosition tracks the running size of the displayed list: each removal lowers
            // it and each insertion raises it.
            var previousPosition = diffResult.mOldListSize
            val postponedUpdates = ArrayDeque<DiffUtil.PostponedUpdate>()
            var posOld = diffResult.mOldListSize
            var posNew = diffResult.mNewListSize

            // Diagonals are walked from last to first, so every event lands at or after the cursor
            // and never shifts positions that are still to be reported.
            for (i in diffResult.mDiagonals.indices.reversed()) {
              val diagonal = diffResult.mDiagonals[i]
              val snakeStart = diagonal.x
              val snakeEnd = diagonal.x + diagonal.size
              val snakeStartNew = diagonal.y
              val snakeEndNew = diagonal.y + diagonal.size

              while (posOld > snakeEnd) {
                posOld--
                val status = diffResult.mOldItemStatuses[posOld]
                // Nonzero bits under 0xc mean the item was matched at another position; shr 4
                // yields that partner position in the other list.
                val statusCode = status and 0xc
                if (statusCode != 0) {
                  val updatePos = status shr 4
                  val update = DiffUtil.DiffResult.getPostponedUpdate(postponedUpdates, updatePos, false)
                  if (update != null) {
                    // Postponed entries store their position counted from the end;
                    // previousPosition - currentPos - 1 turns that back into an index, e.g. size 6
                    // and currentPos 1 give 4.
                    val updatedPos = previousPosition - update.currentPos - 1
                    dispatchUpdate.onMoved(posOld, updatedPos)
                    if ((status and 4) != 0) {
                      diffResult.mCallback.getChangePayload(posOld, updatePos)
                      dispatchUpdate.onChanged(updatedPos, 1, null)
                    }
                  } else {
                    // The partner of this moved item has not been reached yet, so its offset from
                    // the end is recorded, which later events nearer the front cannot change.
                    postponedUpdates.add(DiffUtil.PostponedUpdate(posOld, previousPosition - posOld - 1, true))
                  }
                } else {
                  dispatchUpdate.onRemoved(posOld, 1)
                  previousPosition -= 1
                }
              }

              while (posNew > snakeEndNew) {
                posNew--
                val status = diffResult.mNewItemStatuses[posNew]
                val statusCode = status and 0xc
                if (statusCode != 0) {
                  val updatePos = status shr 4
                  val update = DiffUtil.DiffResult.getPostponedUpdate(postponedUpdates, updatePos, true)
                  if (update != null) {
                    dispatchUpdate.onMoved(previousPosition - update.currentPos - 1, posOld)
                    if ((status and 4) != 0) {
                      diffResult.mCallback.getChangePayload(updatePos, posNew)
                      dispatchUpdate.onChanged(posOld, 1, null)
                    }
                  } else {
                    postponedUpdates.add(DiffUtil.PostponedUpdate(posNew, previousPosition - posOld, false))
                  }
                } else {
                  dispatchUpdate.onInserted(posOld, 1)
                  previousPosition += 1
                }
              }

              var x = snakeStart
              var y = snakeStartNew
              for (j in 0 until diagonal.size) {
                // Items on a diagonal keep their relative place; status 2 under 0xf marks one
                // whose content changed, reported at its old position.
                if ((diffResult.mOldItemStatuses[x] and 0xf) == 2) {
                  diffResult.mCallback.getChangePayload(x, y)
                  dispatchUpdate.onChanged(x, 1, null)
                }
                x++
                y++
              }
              posOld = diagonal.x
              posNew = diagonal.y
            }

            dispatchUpdate.dispatchLastEvent()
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

        val oldSize = diffCallback.oldListSize
        val newSize = diffCallback.newListSize

        val result = mutableListOf<DiffUtil.Diagonal>()
        val stack = mutableListOf<DiffUtil.Range>().apply {
          add(DiffUtil.Range(0, oldSize, 0, newSize))
        }
        // Bounds the edit distance per side; old 3 and new 4 give 4, so each array covers
        // diagonals -4..4 in 9 slots.
        val max = (oldSize + newSize + 1) / 2
        val forward = DiffUtil.CenteredArray(2 * max + 1)
        val backward = DiffUtil.CenteredArray(2 * max + 1)

        val rangePool = mutableListOf<DiffUtil.Range>()

        while (stack.isNotEmpty()) {
          val range = stack.removeAt(stack.size - 1)
          val snake = if (range.oldListEnd.minus(range.oldListStart) >= 1 &&
            range.newListEnd.minus(range.newListStart) >= 1
          ) {
            val maxD = (range.newListEnd.minus(range.newListStart) +
              range.oldListEnd.minus(range.oldListStart) + 1) / 2
            forward.set(1, range.oldListStart)
            backward.set(1, range.oldListEnd)

            var foundSnake: DiffUtil.Snake? = null
            var d = 0
            // Edit distance d grows until the forward and backward paths overlap, which yields the
            // middle snake of this range.
            while (d < maxD && foundSnake == null) {
              // With an odd size difference overlaps are checked in the forward pass, with an even
              // one in the backward pass.
              val checkInFwd = Math.abs(
                range.oldListEnd.minus(range.oldListStart)
                  .minus(range.newListEnd.minus(range.newListStart))
              ) % 2 == 1
              val delta = range.oldListEnd.minus(range.oldListStart)
                .minus(range.newListEnd.minus(range.newListStart))

              for (k in -d..d step 2) {
                val startX: Int
                var x: Int
                // Steps down from diagonal k+1 or right from k-1, whichever path reached further.
                if (k == -d || (k != d && forward.get(k + 1) > forward.get(k - 1))) {
                  startX = forward.get(k + 1)
                  x = startX
                } else {
                  startX = forward.get(k - 1)
                  x = startX + 1
                }
                var y = range.newListStart + (x - range.oldListStart) - k
                var tempY = y

                // tempY keeps y from before the single non-diagonal step, so the snake includes
                // that step.
                if (d != 0 && x == startX) {
                  tempY--
                }
                while (x < range.oldListEnd && y < range.newListEnd && diffCallback.areItemsTheSame(x, y)) {
                  x++
                  y++
                }
                forward.set(k, x)

                if (checkInFwd && k >= delta - (d - 1) && k <= delta + (d - 1)) {
                  if (backward.get(delta - k) <= x) {
                    val newSnake = DiffUtil.Snake().apply {
                      this.startX = startX
                      startY = tempY
                      endX = x
                      endY = y
                      reverse = false
                    }
                    foundSnake = newSnake
                    break
                  }
                }
              }

              if (foundSnake == null) {
                val checkInBwd = range.oldListEnd.minus(range.oldListStart)
                  .minus(range.newListEnd.minus(range.newListStart)) % 2 == 0
                val delta = range.oldListEnd.minus(range.oldListStart)
                  .minus(range.newListEnd.minus(range.newListStart))

                for (k in -d..d step 2) {
                  val startX: Int
                  var x: Int
                  if (k == -d || (k != d && backward.get(k + 1) < backward.get(k - 1))) {
                    startX = backward.get(k + 1)
                    x = startX
                  } else {
                    startX = backward.get(k - 1)
                    x = startX - 1
                  }
                  var y = range.newListEnd - (range.oldListEnd - x - k)
                  var tempY = y

                  if (d != 0 && x == startX) {
                    tempY++
                  }
                  while (x > range.oldListStart && y > range.newListStart &&
                    diffCallback.areItemsTheSame(x - 1, y - 1)
                  ) {
                    x--
                    y--
                  }
                  backward.set(k, x)

                  if (checkInBwd && delta - k >= -d && delta - k <= d) {
                    if (forward.get(delta - k) >= x) {
                      val newSnake = DiffUtil.Snake().apply {
                        this.startX = x
                        startY = y
                        endX = startX
                        endY = tempY
                        reverse = true
                      }
                      foundSnake = newSnake
                      break
                    }
                  }
                }
              }
              d++
            }

            foundSnake
          } else {
            null
          }

          if (snake != null) {
            // When a snake's x and y spans differ, its first step is an insert or delete, so the
            // diagonal starts one further along that axis; reverse snakes already start on it.
            if (snake.diagonalSize() > 0) {
              val diagonal: DiffUtil.Diagonal =
                if (snake.endY.minus(snake.startY) != snake.endX.minus(snake.startX)) {
                  if (snake.reverse) {
                    DiffUtil.Diagonal(snake.startX, snake.startY, snake.diagonalSize())
                  } else if (snake.endY.minus(snake.startY) > snake.endX.minus(snake.startX)) {
                    DiffUtil.Diagonal(snake.startX, snake.startY + 1, snake.diagonalSize())
                  } else {
                    DiffUtil.Diagonal(snake.startX + 1, snake.startY, snake.diagonalSize())
                  }
                } else {
                  DiffUtil.Diagonal(snake.startX, snake.startY, snake.endX.minus(snake.startX))
                }
              result.add(diagonal)
            }

            // The ranges before and after the snake are pushed for further splitting; a range with
            // an empty side produces no snake and is pooled for reuse.
            val left = if (rangePool.isEmpty()) {
              DiffUtil.Range()
            } else {
              rangePool.removeAt(rangePool.size - 1)
            }
            left.oldListStart = range.oldListStart
            left.newListStart = range.newListStart
            left.oldListEnd = snake.startX
            left.newListEnd = snake.startY
            stack.add(left)
            range.oldListEnd = range.oldListEnd
            range.newListEnd = range.newListEnd
            range.oldListStart = snake.endX
            range.newListStart = snake.endY
            stack.add(range)
          } else {
            rangePool.add(range)
          }
        }

        // Diagonals come out in stack order; sorting puts them from start to end of both lists.
        result.sortWith(DiffUtil.DIAGONAL_COMPARATOR)
        return DiffUtil.DiffResult(diffCallback, result, forward.mData, backward.mData, true)
      }
    }
  }
}
