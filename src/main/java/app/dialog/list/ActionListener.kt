/*
 * Lists what the story-end footer reads and calls: the current and next story, the collection, and
 * one callback per button.
 */
package app.dialog.list

import app.story.StoryCollection
import book.BookListItem

/**
 * What the story-end footer (StoryFooterAdapter) asks of the reader: the stories it shows and
 * its buttons.
 */
interface ActionListener {
    val currentStory: StoryCollection
    val collectionComposite: BookListItem
    val nextStory: StoryCollection?

    /** The next story's button. */
    fun onStoryClick(story: StoryCollection)

    /** The like card. */
    fun onLikeClick()

    /** The comment button. */
    fun onAction()

    /** The subscribe button. */
    fun onActionClick()
}
