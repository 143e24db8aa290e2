/*
 * Single-row adapter for the end-of-chapter card in a story reader. When shown, the row shows an
 * end message, a continue-or-discover button, more, comment and share controls and a like count,
 * all read from the ActionListener. When hidden, it falls back to a generic holder. Call setUp
 * before the row's holder is created, because subscribable is copied into the holder at creation.
 * All binding happens in the payload overload: an empty payload list rebinds the whole card, and
 * payload 1 refreshes only the like state.
 */
package app.dialog.list

import app.lanravel.fumos.R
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

class StoryFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so changing it later affects only holders created after the
     * change.
     */
    private var subscribable: Boolean = false

    var shown: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyItemChanged(0)
            }
        }

    override fun getItemViewType(position: Int): Int {
        return if (shown) {
            R.layout.item_story_reader_footer_dialog_end
        } else {
            // The hidden type is offset by a hash tied to this class so it does not equal the
            // shown layout id.
            R.layout.item_unsupported + (StoryFooterAdapter::class.java::getName).hashCode()
        }
    }

    /**
     * Supplies the story, the collection and the click callbacks; while it is null, binding leaves
     * the card untouched.
     */
    var listener: ActionListener? = null

    fun setUp(subscribable: Boolean) {
        this.subscribable = subscribable
    }

    /**
     * The payload overload below does the binding instead, so this stays empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // do nothing
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Skips the generic hidden-state holder, which is not a StoryFooterHolder and must not be
        // cast.
        if (holder.itemViewType == R.layout.item_story_reader_footer_dialog_end) {
            this.listener?.let { listener ->
                if (payloads.isEmpty()) {
                    (holder as StoryFooterHolder).binding.run {
                        val story = listener.currentStory
                        val collection = listener.collectionComposite.collection
                        val nextStory = listener.nextStory
                        when {
                            // Example: with storyCount 10, index 4 gives 10 != 5, so the plain
                            // chapter-end message is shown. Only index 9, the last story, falls
                            // through to the to-be-continued or collection-end branch.
                            collection.storyCount != story.index + 1 -> {
                                image.setImageResource(R.drawable.reader_story_end)
                                title.setText(R.string.reader_story_chapter_end)
                            }
                            collection.toBeContinued -> {
                                image.setImageResource(R.drawable.reader_story_end)
                                title.text = App.context.getString(R.string.reader_story_chapter_to_be_continue_end)
                            }
                            else -> {
                                image.setImageResource(R.drawable.reader_story_collection_end)
                                title.text = App.context.getString(R.string.reader_story_chapter_collection_end)
                            }
                        }
                        // The label uses the next story's 1-based number, so index 5 reads as 6.
                        // Without a next story the button switches to discovering collections.
                        if (nextStory != null) {
                            actionButton.text = App.context.getString(R.string.reader_story_read_continued_format, nextStory.index + 1)
                            actionButton.setOnClickListener(ClickHandler(listener, nextStory, 1))
                        } else {
                            actionButton.text = App.context.getString(R.string.reader_story_discover_collections)
                            actionButton.setOnClickListener(ListenerClickHandler(listener, 6))
                        }
                        // Hidden when the collection is already subscribed or when the holder was
                        // created with subscribable true.
                        moreButton.visibility = if (collection.isSubscribed || holder.subscribable) View.GONE else View.VISIBLE
                        moreButton.setOnClickListener(ClickDispatcher(listener, 5))
                        commentButton.setOnClickListener(ViewClickDispatcher(listener, 8))
                        holder.bindLike(listener, false)
                        // Every full bind reapplies the text color and card style and refreshes
                        // each child control's state.
                        title.setTextColor(ContextCompat.getColor(title.context, R.color.v5_text_secondary))
                        moreButton.refreshState()
                        commentButton.refreshState()
                        cardLayout.setCardStyleRes(R.color.v5_background_card, R.color.v5_background_secondary)
                        likeAnimation.refreshImage()
                        shareButton.refreshState()
                    }
                } else {
                    // Only the first payload is checked, and only the Int 1 does anything: it
                    // rebinds the like with animation.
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
            R.layout.item_story_reader_footer_dialog_end -> {
                StoryFooterHolder(LikeItemBinding.inflate(LayoutInflater.from(parent.context), parent), subscribable)
            }
            else -> ItemViewHolder.create(parent)
        }
    }

    override fun getItemCount(): Int = 1
}
