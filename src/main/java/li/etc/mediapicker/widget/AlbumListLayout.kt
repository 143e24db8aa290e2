/*
 * Shows a list of albums that slides down over the content while a mask fades in, and slides back
 * up when dismissed. loadAlbums queries albums on the view's lifecycle scope, waits for the
 * adapter to take them, then selects the stored index. Row clicks go through selectAlbum and then
 * close the panel. Visibility holds the open/closed state: showing sets VISIBLE before animating,
 * hiding sets INVISIBLE only when its animation ends, and both listeners get the target state.
 */
package li.etc.mediapicker.widget

import app.ui.mediapicker.AlbumAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.coroutines.launch
import li.etc.mediapicker.config.PickerConfig
import li.etc.mediapicker.entity.Album
import mediaquery.AlbumRepository
import viewbinding.MergeListBinding

class AlbumListLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = MergeListBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = AlbumAdapter()

    var albumVisibilityChangedStartListener: ((Boolean)->Unit)? = null
    var albumVisibilityChangedEndListener: ((Boolean)->Unit)? = null
    var albumClickListener: ((Album, Int)->Unit)? = null
    /**
     * Changed only through selectAlbum. It starts at DEFAULT_INDEX, so the first load reports the
     * first album.
     */
    var selectedIndex = DEFAULT_INDEX
        private set

    init {
        // A click on the row that is already selected only closes the panel and does not call
        // albumClickListener again.
        adapter.clickListener = { album: Album, i: Int ->
            if (selectedIndex != i) {
                selectAlbum(album, i)
            }
            hidePanel()
        }
        binding.recyclerView.run {
            (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = this@AlbumListLayout.adapter
        }
        binding.extraView.setOnClickListener { hidePanel() }

        // Starts hidden, so isShowPanel is false until showPanel runs. An INVISIBLE view is still
        // laid out, so frame.height is known when the first animation is built.
        visibility = View.INVISIBLE
    }

    /**
     * 记录选中的 Album Index，更新列表选中状态并回调 albumClickListener
     */
    private fun selectAlbum(album: Album, index: Int) {
        selectedIndex = index
        adapter.albumSelect(index)
        albumClickListener?.invoke(album, index)
    }

    fun hidePanel() {
        // The panel still counts as shown while it is closing, because it becomes INVISIBLE only
        // in onAnimationEnd.
        if (!isShowPanel()) {
            return
        }

        val contentOffsetAnimator =
                ObjectAnimator.ofFloat(binding.frame, TRANSLATION_Y, -binding.frame.height.toFloat())
        val maskAlphaAnimator = ObjectAnimator.ofFloat(binding.extraView, ALPHA, 1f, 0f)
        AnimatorSet().apply {
            playTogether(contentOffsetAnimator, maskAlphaAnimator)
            duration = 250L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.INVISIBLE

                    albumVisibilityChangedEndListener?.invoke(false)
                }
            })
        }.start()

        // Called right after the 250 ms animation starts; the end listener is called later from
        // onAnimationEnd.
        albumVisibilityChangedStartListener?.invoke(false)
    }

    /**
     * Slides the frame down into view while the mask fades in; the reverse of [hidePanel].
     */
    fun showPanel() {
        if (isShowPanel()) {
            return
        }
        visibility = View.VISIBLE
        val contentOffsetAnimator =
                ObjectAnimator.ofFloat(binding.frame, TRANSLATION_Y, -binding.frame.height.toFloat(), 0f)
        val maskAlphaAnimator = ObjectAnimator.ofFloat(binding.extraView, ALPHA, 0f, 1f)
        AnimatorSet().apply {
            playTogether(contentOffsetAnimator, maskAlphaAnimator)
            duration = 250L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    albumVisibilityChangedEndListener?.invoke(true)
                }
            })
        }.start()
        albumVisibilityChangedStartListener?.invoke(true)
    }

    /** Opens the panel when it is hidden, else closes it. */
    fun toggleAlbumPanel() {
        if (isShowPanel()) hidePanel() else showPanel()
    }

    fun isShowPanel() = visibility == VISIBLE

    fun loadAlbums(pickerConfig: PickerConfig) {
        // Does nothing when no lifecycle owner is found in the view tree. Otherwise the coroutine
        // is bound to that owner's lifecycle.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            AlbumRepository.albumList(context.contentResolver, pickerConfig.mimeTypeSet)
                    .let {
                        // join waits until the adapter holds the new list, so isEmpty and getItem
                        // below see it.
                        adapter.submitAlbums(it).join()
                    }
            if (!adapter.isEmpty()) {
                // Reselects the stored index, so albumClickListener hears about the current album
                // after each load.
                selectAlbum(adapter.getItem(selectedIndex), selectedIndex)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
