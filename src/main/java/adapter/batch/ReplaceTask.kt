/*
 * Hands the whole new list, which may be null, to the differ's commitList.
 */
package adapter.batch

internal class ReplaceTask(
    private val target: AsyncListDiffer<Any?>,
    private val items: List<Any?>?
) {
    suspend operator fun invoke() {
        target.commitList(items)
    }
}
