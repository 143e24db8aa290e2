/*
 * Reports which item a SnapHelper-driven RecyclerView is settling on. On every scroll callback it
 * asks the SnapHelper for its snap view, maps that view to an adapter position, and calls
 * onPositionChanged only when that position differs from currentPosition. The SnapHelper is not
 * passed in: it is taken from the RecyclerView's onFlingListener on the first scroll, so the
 * helper must be attached before scrolling for any callback to fire. Subclasses override
 * onPositionChanged to react.
 */
package app.recyclerview.snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * # Snap 列表状态事件回调：选中意向的item position
 */
abstract class SnapPositionScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Cached after the first successful lookup; while the fling listener is not a SnapHelper it
     * stays null and onScrolled returns early.
     */
    private var snapHelper: SnapHelper? = null

    /**
     * Stays -1 until the first snap view is found; only this class writes it.
     */
    var currentPosition = -1
        private set

    open fun onPositionChanged(position: Int) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager ?: return
        if (snapHelper == null) {
            val onFlingListener = recyclerView.onFlingListener
            if (onFlingListener is SnapHelper) {
                snapHelper = onFlingListener
            }
        }

        val snapHelper = snapHelper ?: return
        // Returns without change when there is no snap view, for example while the list is empty.
        val currentView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(currentView)

        if (position == RecyclerView.NO_POSITION) return

        // Scrolls that keep the same snap view do not fire the callback again.
        if (currentPosition != position) {
            currentPosition = position
            onPositionChanged(position)
        }

        val distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, currentView)
        val distanceToCurrent: Int
        val currentProgress: Float
        if (distances != null) {
            val length = if (layoutManager.canScrollHorizontally()) {
                distanceToCurrent = distances[0]
                currentView.width
            } else {
                distanceToCurrent = distances[1]
                currentView.height
            }
            // ratio：距离与 item_w || item_h比
            currentProgress = distanceToCurrent.toFloat() / length
        } else {
            distanceToCurrent = 0
            currentProgress = 0f
        }

        // Only when the snap view still has a positive distance to travel is the previous item
        // (position - 1) measured the same way.
        if (currentProgress > 0) {
            val advanceData = layoutManager.findViewByPosition(position - 1)

            val distances2 = if (advanceData != null) {
                snapHelper.calculateDistanceToFinalSnap(layoutManager, advanceData)
            } else {
                null
            }

            val length: Int
            val distanceToAdvance: Int

            if (distances2 != null) {
                if (layoutManager.canScrollHorizontally()) {
                    length = currentView.width
                    distanceToAdvance = distances2[0]
                } else {
                    length = currentView.height
                    distanceToAdvance = distances2[1]
                }
            } else {
                length = 0
                distanceToAdvance = 0
            }
            val advanceProgress = if (distances2 != null) distanceToAdvance.toFloat() / length else 0f

        }

    }
}
