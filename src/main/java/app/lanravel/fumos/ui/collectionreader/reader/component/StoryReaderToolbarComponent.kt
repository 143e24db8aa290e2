/*
 * Runs the reader's top bar. onCreate wires the icons, the collection button and the subscribe
 * view to click handlers. bindReaderInfo fills the chapter title and collection name from the two
 * repositories. toggleToolbar slides the bar in or out, keeping the hidden state in the root
 * view's activated flag.
 */
package app.lanravel.fumos.ui.collectionreader.reader.component

import android.view.View
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseContract
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderRepository
import app.net.UserSession
import app.ui.binding.BarrierFrameBinding
import app.story.StoryCollection
import collection.Collection2
import androidx.lifecycle.LifecycleOwner
import app.account.bind.ClickHandler
import app.account.bind.DispatchingClickListener
import app.account.bind.ViewClickDispatcher

/**
 * 阅览器 Toolbar
 */
class StoryReaderToolbarComponent(val callback: ToolbarListener) :
    BaseContract.ComponentBinding<BarrierFrameBinding>() {

    val quareRex = UserSession.instance.isQuareRex()

    /** Bound: close, share and more icons, the collection name opens its detail, subscribe. */
    override fun onCreate(owner: LifecycleOwner) {
        binding.firstIcon.setOnClickListener(DispatchingClickListener(this, 9))
        binding.secondIcon.setOnClickListener(app.click.ViewClickDispatcher(this, 11))
        binding.thirdIcon.setOnClickListener(ClickHandler(this, 10))
        binding.button.setOnClickListener(ViewClickDispatcher(this, 11))
        binding.subscribeView.setOnClickListener { callback.subscribeListener() }
    }

    fun toggleToolbar(show: Boolean, canHide: Boolean, isLocked: Boolean) {
        // Calls that arrive while no view is bound are dropped instead of touching the binding.
        if (!isBound) return
        when {
            // isActivated marks the bar as hidden, so showing animates only when the bar is
            // currently hidden, moving it back to translationY 0 over 200 ms.
            show && binding.root.isActivated -> {
                binding.root.isActivated = false
                binding.root.animate()
                    .translationY(0f)
                    .setDuration(200)
                    .start()
            }

            // Hiding needs the bar to be visible, canHide to be true and isLocked to be false;
            // with a root 120 px tall, the bar moves to translationY -120, just above its own top
            // edge.
            !show && !binding.root.isActivated && canHide && !isLocked -> {
                binding.root.isActivated = true
                binding.root.animate().translationY(-binding.root.height.toFloat())
                    .setDuration(200).start()
            }
            // 无需处理
            else -> {}
        }
    }

    fun bindReaderInfo(collectionRepository: CollectionReaderRepository, storyRepository: StoryReaderRepository) {
        val collection = collectionRepository.collectionComposite.collection
        val s = storyRepository.story

        val title = buildString {
            // The story index counts from zero, so index 0 is shown as 1 through the
            // reader_write_index format; the name follows after a space only when it is non-empty.
            append(App.getContext().getString(R.string.reader_write_index, s.index + 1))
            if (!s.name.isNullOrEmpty()) append(" ").append(s.name)
        }
        binding.label.text = title
        binding.button.text = collection.name
        updateSubscribeVisibility(collection)
    }

    /**
     * quareRex is read once when the component is built, so later session changes are not seen
     * here.
     */
    fun updateSubscribeVisibility(collection: Collection2) {
        // The subscribe view is hidden when quareRex is set or the collection is already
        // subscribed, and shown in every other case.
        binding.subscribeView.visibility =
            if (quareRex || collection.isSubscribed) View.GONE else View.VISIBLE
    }

    interface ToolbarListener {
        val closeListener: () -> Unit
        val shareListener: () -> Unit
        val subscribeListener: () -> Unit
        val openDetailListener: () -> Unit
        val moreListener: (View) -> Unit
    }
}
