/*
 * The two callbacks report progress through a pull gesture and the final release that should close
 * the view.
 */
package drawee

/**
 * Told how far a [li.etc.widget.largedraweeview.LargeDraweeView] has been pulled: [onPull] with 1
 * at rest, falling as the image is pulled down (above 1 when pulled up), and [onPullRelease] when
 * it is let go far enough down to close.
 */
interface PullDownListener {
    fun onPull(fraction: Float)

    fun onPullRelease()
}
