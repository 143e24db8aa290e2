/*
 * Linear layout manager that stops an exception thrown while laying out children from propagating;
 * the scroll-lock, speed and wheel managers here build on it.
 */
package app.lanravel.fumos.view.recycler.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 线性布局管理器，布局子项时捕获并打印异常
 */
open class LinearLayoutManagerFixed : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Any Exception from the parent layout pass is caught and only its stack trace printed, so it
     * never reaches the RecyclerView.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
