/*
 * Fragment base that builds its LazyLoadGate in onCreate and its HeaderBinder in onViewCreated
 * from abstract factories, so neither can be read before that callback has run. Each pause flags
 * the gate's lazy state for fetching, and each resume asks the gate to trigger the lazy load.
 */
package app.action

import adapter.batch.LazyLoadGate
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.refresh.header.HeaderBinder

abstract class BaseLazyFragment : LayoutFragment {
    lateinit var refreshHelper: HeaderBinder

    lateinit var lazyDataHelper: LazyLoadGate

    constructor() : super()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lazyDataHelper = createLazyDataHelper()
    }

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    abstract fun createRefreshHelper(): HeaderBinder

    abstract fun createLazyDataHelper(): LazyLoadGate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshHelper = createRefreshHelper()
    }

    override fun onPause() {
        lazyDataHelper.lazyState.isLazyFetch = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lazyDataHelper.triggerLazyLoad()
    }
}
