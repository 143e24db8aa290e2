/*
 * Lists a collection's chapters, with an optional action row that comes first when sorting
 * descending and last otherwise. The stories list is kept in display order. updateCollection
 * expects chapters in ascending order and reverses them when descending, while swap reverses the
 * current list instead of sorting again. Because the action row can sit at position 0,
 * getReadingStoryPosition and onBindViewHolder both shift story indexes by one when the row is
 * shown and the order is descending. Each change through updateCollection or swap redraws the
 * whole list with notifyDataSetChanged.
 */
package stories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.story.StoryCollection
import collection.Collection2
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.ui.binding.ButtonPairBinding
import app.ui.binding.CardActionsBinding

class StoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept in display order; assigning it directly does not notify the adapter.
     */
    var stories = emptyList<StoryCollection>()
    var readingStoryUuid: String? = null
    /**
     * True when the action row is shown; updateCollection sets it from the collection's
     * toBeContinued flag.
     */
    var hasFooter = false
    var isSortDesc = false

    var itemClickListener: ((StoryCollection) -> Unit)? = null
    private val items = ArrayList<Any>()
    private val extraItems = ArrayList<Any>()

    override fun getItemViewType(position: Int): Int {
        val storyCount = stories.size
        // For example, with 5 stories the action row is at position 0 when descending, or at
        // position 5 when ascending.
        if (hasFooter) {
            if (isSortDesc) {
                if (position == 0) {
                    return R.layout.list_item_action
                }
            } else {
                if (position == storyCount) {
                    return R.layout.list_item_action
                }
            }
        }
        return R.layout.list_item_card
    }

    override fun getItemCount(): Int {
        // With no stories there are no rows at all, so the action row is hidden even when
        // hasFooter is true.
        if (stories.isEmpty()) return 0

        val storyCount = stories.size
        if (hasFooter) {
            return storyCount + 1
        } else {
            return storyCount
        }
    }

    /**
     * Shows the collection's chapters in the current order and marks the reading story; a
     * collection still being written gets the action row.
     */
    fun updateCollection(collection: Collection2, readingStoryUuid: String?, chapters: List<StoryCollection>) {
        this.readingStoryUuid = readingStoryUuid
        hasFooter = collection.toBeContinued
        // toList copies the chapters, so later changes to the caller's list do not reach the
        // adapter.
        stories = if (isSortDesc) chapters.reversed() else chapters.toList()
        notifyDataSetChanged()
    }

    /** Puts the chapters in descending (true) or ascending order. */
    fun swap(sortDesc: Boolean) {
        // Returns early when the order is unchanged, so repeated calls do not reverse the list
        // again.
        if (sortDesc == isSortDesc) return
        isSortDesc = sortDesc
        stories = stories.reversed()
        notifyDataSetChanged()
    }

    /**
     * Locks on the adapter instance; the other methods in this class take no lock.
     */
    @Synchronized
    fun getReadingStoryPosition(): Int? {
        // Null when no story's uuid equals readingStoryUuid. When the action row comes first the
        // index is moved down by one row.
        val realPosition = stories.indexOfFirst {
            it.uuid == readingStoryUuid
        }
        if (realPosition == -1) return null
        var position = realPosition
        // For example, index 2 while descending with the action row gives position 3.
        if (hasFooter && isSortDesc) {
            position++
        }
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.list_item_action) {
            val binding = ButtonPairBinding.inflate(LayoutInflater.from(parent.context), parent)
            FooterViewHolder(binding)
        } else {
            val binding = CardActionsBinding.inflate(LayoutInflater.from(parent.context), parent)
            StoryViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.list_item_card -> {
                // The same offset as in getReadingStoryPosition, undoing the action row's place at
                // position 0.
                val offset = if (hasFooter && isSortDesc) {
                    1
                } else {
                    0
                }
                val story = stories[position - offset]
                val storyHolder = holder as StoryViewHolder
                val currentReadingUuid = readingStoryUuid
                val binding = storyHolder.binding
                binding.image.visibility = if (story.showVipUnlockIcon) View.VISIBLE else View.GONE
                val context = App.getContext()
                // Indexes start at 0, so the first chapter is labelled 1.
                binding.firstButton.text = context.getString(R.string.story_index_format, story.index + 1)
                binding.secondButton.text = story.name ?: ""
                val readIndex = story.readIndex
                binding.thirdButton.text = if (readIndex < 0) {
                    context.getString(R.string.unread)
                } else {
                    // read progress in percent, at least 1
                    val percent = Math.max(1, (readIndex + 1) * 100 / story.dialogCount)
                    context.getString(R.string.read_percent_format, percent)
                }
                // All three labels are activated together for the chapter whose uuid matches the
                // reading uuid.
                val isReading = story.uuid == currentReadingUuid
                binding.firstButton.isActivated = isReading
                binding.secondButton.isActivated = isReading
                binding.thirdButton.isActivated = isReading
                binding.firstButton.refreshState()
                binding.secondButton.refreshState()
                binding.thirdButton.refreshState()

                // A new listener is built on every bind, carrying this row's story, and it calls
                // itemClickListener when clicked.
                holder.itemView.setOnClickListener(
                        ClickDispatcher(this, story, 0)
                )
            }
            R.layout.list_item_action -> {
                (holder as FooterViewHolder).binding.button.refreshState()
            }
            else -> {
            }
        }
    }
}
