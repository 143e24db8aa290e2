/*
 * Runs one callback per arming: enableLazyFetch re-arms and marks no data, clearNoResult marks
 * data present, and triggerLazyLoad picks firstLoadAction or fallbackAction accordingly.
 */
package adapter.batch

/**
 * 基于状态的懒加载控制器。
 *
 * - [firstLoadAction]：触发时仍无数据时调用
 * - [fallbackAction]：触发时已有数据时调用的兜底回调
 */
class LazyLoadGate(
  private val firstLoadAction: () -> Unit,
  private val fallbackAction: (() -> Unit)? = null,
) {

  data class LazyState(
    var isLazyFetch: Boolean = true,
    var noResult: Boolean = true,
  )

  val lazyState = LazyState()

  fun enableLazyFetch() {
    lazyState.isLazyFetch = true
    lazyState.noResult = true
  }

  fun triggerLazyLoad() {
    if (!lazyState.isLazyFetch) return
    // Disarming before the callback makes a re-entrant trigger from inside it return early.
    lazyState.isLazyFetch = false
    if (lazyState.noResult) {
      firstLoadAction()
    } else {
      fallbackAction?.invoke()
    }
  }

  fun clearNoResult() {
    lazyState.noResult = false
  }
}
