package app.dialog.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.captcha.flow.ClickDispatcher
import app.click.ViewClickDispatcher
import app.lanravel.fumos.App
import app.ui.binding.LikeItemBinding
import app.viewholder.ItemViewHolder
import comments.ClickHandler
import app.account.bind.ClickHandler as ListenerClickHandler

/**
 * Single-slot footer that switches between a full footer row and a generic placeholder row,
 * depending on shown.
 */
class StoryFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var subscribable: Boolean = false

    /**
     * Notifies only on an actual change; notifyItemChanged(0) makes RecyclerView read the view
     * type again and rebind slot 0.
     */
    var shown: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyItemChanged(0)
            }
        }

    /**
     * Hidden state returns a second type that onCreateViewHolder sends to the generic holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (shown) {
            2131493062
        } else {
            2131493065 + (StoryFooterAdapter::class.java::getName).hashCode()
        }
    }

    var listener: ActionListener? = null

    /**
     * Read in onCreateViewHolder, so it only reaches holders created after this call.
     */
    fun setUp(subscribable: Boolean) {
        this.subscribable = subscribable
    }

    /**
     * All binding happens in the payloads overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // do nothing
    }

    /**
     * Empty payloads means a full bind; an Int payload of 1 only refreshes the like state, with
     * animation. Other payloads, other types or a null listener bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (holder.itemViewType == 2131493062) {
            this.listener?.let { listener ->
                if (payloads.isEmpty()) {
                    (holder as StoryFooterHolder).binding.run {
                        val story = listener.currentStory
                        val collection = listener.collectionComposite.collection
                        val nextStory = listener.nextStory
                        when {
                            // index + 1 equals storyCount only for the last story, e.g. index 4 of
                            // 5.
                            collection.storyCount != story.index + 1 -> {
                                image.setImageResource(2131165404)
                                title.setText(2131689997)
                            }
                            collection.toBeContinued -> {
                                image.setImageResource(2131165404)
                                title.text = App.context.getString(2131689998)
                            }
                            else -> {
                                image.setImageResource(2131165403)
                                title.text = App.context.getString(2131689996)
                            }
                        }
                        if (nextStory != null) {
                            // Shown one-based: a next story at index 0 is labelled 1.
                            actionButton.text = App.context.getString(2131690002, nextStory.index + 1)
                            actionButton.setOnClickListener(ClickHandler(listener, nextStory, 1))
                        } else {
                            actionButton.text = App.context.getString(2131689999)
                            actionButton.setOnClickListener(ListenerClickHandler(listener, 6))
                        }
                        // Uses the flag captured when the holder was created, not the adapter's
                        // current one.
                        moreButton.visibility = if (collection.isSubscribed || holder.subscribable) View.GONE else View.VISIBLE
                        moreButton.setOnClickListener(ClickDispatcher(listener, 5))
                        commentButton.setOnClickListener(ViewClickDispatcher(listener, 8))
                        holder.bindLike(listener, false)
                        title.setTextColor(ContextCompat.getColor(title.context, 2131034869))
                        moreButton.refreshState()
                        commentButton.refreshState()
                        cardLayout.setCardStyleRes(2131034865, 2131034856)
                        likeAnimation.refreshImage()
                        shareButton.refreshState()
                    }
                } else {
                    when (payloads.firstOrNull() as? Int) {
                        1 -> {
                            (holder as StoryFooterHolder).bindLike(listener, true)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2131493062 -> {
                StoryFooterHolder(LikeItemBinding.inflate(LayoutInflater.from(parent.context), parent), subscribable)
            }
            else -> ItemViewHolder.create(parent)
        }
    }

    /**
     * Always one item, even when hidden, so position 0 always exists to notify.
     */
    override fun getItemCount(): Int = 1
}
