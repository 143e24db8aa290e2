package app.task

/**
 * The view tag keys [TaskRunnable] (flag 0) sets on views: [timeTagKey] gets the current
 * System.nanoTime(), [clearTagKey] is cleared; -1 skips either.
 */
internal class ViewTagConfig(val timeTagKey: Int, val clearTagKey: Int)
