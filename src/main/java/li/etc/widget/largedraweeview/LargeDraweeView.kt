/*
 * Stacks two image views. A Fresco view always gets the request. A tiled view gets the same image
 * as a local file, either straight from a non-network URI or from Fresco's disk cache after a
 * prefetch. When the tiled view reports ready it takes over, and on its error the Fresco view
 * comes back. Touch interception turns a one-finger downward drag at the smallest zoom into a pull
 * that moves both views and is reported as a fraction.
 */
package li.etc.widget.largedraweeview

import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.util.UriUtil
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.request.ImageRequest
import drawee.PullDownListener
import kotlin.math.abs

/**
 * The large-image view of the maker's widget library: a Fresco view shows the thumbnail and then
 * the image, and once the full image is on disk a tiled, zoomable [scaleImageView] shows it. At
 * the smallest zoom the image can be pulled down; the [PullDownListener] follows the pull and is
 * told when the image is let go far enough to close. A tap anywhere is a click on this view.
 */
class LargeDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val draweeView = SimpleDraweeView(context)
    val scaleImageView = SubsamplingScaleImageView(context)

    /** The zoom the image fits the view at. */
    val minScale: Float
        get() = scaleImageView.minScale

    /** The centre of the image, in image pixels. */
    val centerPoint: PointF
        get() = PointF(scaleImageView.sWidth / 2f, scaleImageView.sHeight / 2f)

    val animationDuration: Long = 300L

    private var pullDownListener: PullDownListener? = null

    /**
     * Whether the full-size image is also loaded into the tiled view (for deep zoom); off, only
     * the Fresco view shows the image.
     */
    var isInternalLoadingEnable = true

    /** Whether pulling the image down (at the smallest zoom) is reported to the pull listener. */
    var isPullDownGestureEnable = true
    /**
     * This is the distance in pixels a finger must move before a drag can count as a pull.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * These are set on each ACTION_DOWN in onInterceptTouchEvent. onTouchEvent measures the pull
     * from here, so the content moves by the whole drag, slop included.
     */
    private var downX = 0f
    private var downY = 0f
    private var pulling = false
    /**
     * Only the newest prefetch may set the tiled image. Older prefetches are closed, and any late
     * result from them fails the identity check.
     */
    private var prefetchDataSource: DataSource<Void?>? = null

    init {
        draweeView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        addView(draweeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The tiled view is added second, so it draws on top and receives touches first.
        addView(scaleImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Taps on either child are passed to this view's own click listener.
        draweeView.setOnClickListener { performClick() }
        scaleImageView.setOnClickListener { performClick() }
        scaleImageView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onReady() {
                scaleImageView.visibility = View.VISIBLE
                draweeView.visibility = View.INVISIBLE
            }

            override fun onImageLoadError(e: Exception) {
                // The Fresco view keeps showing the image.
                scaleImageView.visibility = View.GONE
                draweeView.visibility = View.VISIBLE
            }
        })
    }

    fun setPullDownListener(listener: PullDownListener?) {
        pullDownListener = listener
    }

    fun setImageRequests(imageRequest: ImageRequest, thumbnailRequest: ImageRequest?) {
        // setOldController lets Fresco reuse the existing controller. The thumbnail, when given,
        // shows until the full image arrives.
        draweeView.controller = Fresco.newDraweeControllerBuilder()
            .apply { if (thumbnailRequest != null) setLowResImageRequest(thumbnailRequest) }
            .setImageRequest(imageRequest)
            .setOldController(draweeView.controller)
            .build()

        prefetchDataSource?.close()
        prefetchDataSource = null
        if (!isInternalLoadingEnable) return
        val uri = imageRequest.sourceUri
        // Non-network URIs, such as files, are handed to the tiled view directly.
        if (!UriUtil.isNetworkUri(uri)) {
            scaleImageView.setImage(ImageSource.uri(uri))
            return
        }
        // Network images are read by the tiled view from Fresco's disk cache once fetched there.
        val dataSource = Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, null)
        prefetchDataSource = dataSource
        dataSource.subscribe(object : BaseDataSubscriber<Void?>() {
            override fun onNewResultImpl(dataSource: DataSource<Void?>) {
                // Only a finished prefetch is used. A result from a request that has since been
                // replaced is dropped.
                if (!dataSource.isFinished || dataSource !== prefetchDataSource) return
                // The key is built the same way as the prefetch's key, with no caller context, so
                // the lookup finds the prefetched entry.
                val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null)
                val resource = Fresco.getImagePipelineFactory().mainFileCache.getResource(cacheKey)
                // The is check also covers a null resource; in that case the Fresco view stays in
                // charge.
                if (resource is FileBinaryResource) {
                    scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource.file)))
                }
            }

            override fun onFailureImpl(dataSource: DataSource<Void?>) = Unit
        }, UiThreadImmediateExecutorService.getInstance())
    }

    /** Pulling starts only at the smallest zoom, where a drag would not pan the image. */
    private fun atMinScale(): Boolean =
        scaleImageView.visibility != View.VISIBLE || !scaleImageView.isReady || scaleImageView.scale <= scaleImageView.minScale

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                pulling = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // The gesture is taken only for a drag that goes down more than the slop and more
                // down than sideways. With a slop of 24, dx 5 and dy 30 are taken, while dx 40 and
                // dy 30 stay with the children.
                if (isPullDownGestureEnable && ev.pointerCount == 1 && atMinScale() && dy > touchSlop && dy > abs(dx)) {
                    pulling = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!pulling) {
            return super.onTouchEvent(event)
        }
        val dy = event.y - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                setContentTranslation(dy)
                // With a height of 2000 px, a 500 px pull reports 0.75. Dragging back above the
                // start reports more than 1.
                pullDownListener?.onPull(1f - dy / height)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulling = false
                // With a height of 2000 px, letting go more than 300 px down closes the image, and
                // on close the content keeps its offset. A cancel always snaps back.
                if (event.actionMasked == MotionEvent.ACTION_UP && dy > height * RELEASE_FRACTION) {
                    pullDownListener?.onPullRelease()
                } else {
                    // Both views slide back together, and the listener hears 1 at once rather than
                    // at the end of the slide.
                    draweeView.animate().translationY(0f).setDuration(animationDuration).start()
                    scaleImageView.animate().translationY(0f).setDuration(animationDuration).start()
                    pullDownListener?.onPull(1f)
                }
            }
        }
        return true
    }

    private fun setContentTranslation(dy: Float) {
        // Both views move together, so whichever one is showing follows the finger.
        draweeView.translationY = dy
        scaleImageView.translationY = dy
    }

    private companion object {
        /** Let go below this share of the height, a pull closes the image. */
        const val RELEASE_FRACTION = 0.15f
    }
}
