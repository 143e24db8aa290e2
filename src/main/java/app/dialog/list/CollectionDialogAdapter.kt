/*
 * Shows a list of DialogComposite items in a RecyclerView and picks a layout for each item from
 * compact mode, its roleType and its message type. The layout resource id is also the view type,
 * so getItemViewType, onCreateViewHolder and the payload onBindViewHolder all switch on the same
 * ids, and the casts in binding rely on those switches agreeing. List changes go through
 * AsyncListAdapter's submitList, and each change returns a Job. With no payload an item gets a
 * full bind; payload 3 refreshes only the holder's own bind step. Lookup helpers find chat-role
 * dialogs by their position field, and attach and detach keep references to the host RecyclerView
 * and its layout manager.
 */
package app.dialog.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.clicks.HolderClickListener
import app.comment.ui.MultiClickListener
import app.comment.viewholder.ActionClickListener
import app.comment.viewholder.ClickDispatcher
import app.comment.viewholder.CommentButtonViewHolder
import app.comment.viewholder.CommentCompactAltViewHolder
import app.comment.viewholder.CommentCompactViewHolder
import app.comment.viewholder.CommentTextViewHolder
import app.comment.viewholder.CommentTextViewHolder2
import app.comment.viewholder.CountButtonAltViewHolder
import app.comment.viewholder.CountButtonViewHolder
import app.comment.viewholder.PlainViewHolder
import app.dialog.model.DialogComposite
import app.gallery.ImageClickListener
import app.image.ImageSizeHelper
import app.mobilelogin.ClickHandler
import app.scene.ActionThemeColors
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.lanravel.fumos.view.recycler.layoutmanager.ScrollLinearLayoutManager
import app.ui.binding.AvatarCardBinding2
import app.ui.binding.AvatarItemBinding
import app.ui.binding.EmptyTextBinding
import app.ui.binding.SimpleFrameBinding
import app.ui.binding.TextItemBinding
import app.ui.binding.ThemeButtonLayoutBinding
import app.ui.binding.ThemeRelativeBinding
import app.ui.binding.ThemeRelativeTextBinding
import app.viewholder.ItemViewHolder
import adapter.batch.AsyncListAdapter
import kotlinx.coroutines.Job
import li.etc.skycommons.os.getDimensionPixelSize2

/**
 * Adapter whose view types are layout ids; it passes callback and readOnly to every holder it
 * creates except the plain frame holder.
 */
class CollectionDialogAdapter(val callback: DialogCallback) :
    AsyncListAdapter<DialogComposite, RecyclerView.ViewHolder>() {
    interface DialogCallback {
        /**
         * Handed to each comment holder's constructor; its two arguments are a dialog and an Int.
         */
        val openDialogComment: (DialogComposite, Int) -> Unit
    }
    /**
     * Holds a pixel size read from a dimension resource, not a color value.
     */
    val accentColor = App.context.getDimensionPixelSize2(R.dimen.comment_bottom_bar_height)
    /**
     * Read by getItemViewType, so it decides between the compact layouts and the role-based
     * layouts.
     */
    var isCompact = false
    /**
     * Passed to holders only when they are created, so changing it affects only holders made
     * afterward.
     */
    var readOnly = false
    var selectedDialog: DialogComposite? = null
    /**
     * Non-null only while the adapter is attached to a RecyclerView whose layout manager is a
     * ScrollLinearLayoutManager.
     */
    var layoutManager: ScrollLinearLayoutManager? = null
    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Scans the list in order and returns the last chat-role item whose position is not -1, or
     * null if there is none.
     */
    fun findLastChatDialog(): DialogComposite? {
        if (isEmpty()) return null
        // The -1 check comes first, so an item with position -1 is skipped even if it is a chat
        // role.
        return currentList.findLast { it.position != -1 && it.isChatRoleType() }
    }

    /**
     * Compares against the dialog's position field, not its index in the list; for example, a chat
     * dialog with position 4 matches only the position argument 5.
     */
    fun isPositionAfterDialog(dialog: DialogComposite?, position: Int): Boolean {
        if (dialog == null) return false
        if (dialog.isChatRoleType()) {
            return dialog.position + 1 == position
        } else {
            val lastChatDialog = findLastChatDialog() ?: return false
            return lastChatDialog == dialog && dialog.position + 1 == position
        }
    }

    /**
     * Uses the last item of any role type; an empty list gives false.
     */
    fun isAfterLastDialog(position: Int): Boolean {
        val lastDialog = currentList.lastOrNull() ?: return false
        return isPositionAfterDialog(lastDialog, position)
    }

    /**
     * Returns the position field of the first matching item, not its list index; it returns -1
     * when the list is empty or no item matches.
     */
    val findFirstChatDialogIndex: Int get() {
        if (isEmpty()) return -1
        // Uses the same filter as findLastChatDialog but searches from the front.
        return currentList.find { it.position != -1 && it.isChatRoleType() }?.position ?: -1
    }

    /**
     * Returns -1 when there is no chat-role item with a position, so containsLastDialog then
     * compares 0 with dialogCount.
     */
    val findLastChatDialogIndex: Int get() {
        return findLastChatDialog()?.position ?: -1
    }

    /** A copy of the shown dialogs. */
    val dialogs: MutableList<DialogComposite>
        get() = items

    /** Adds [composites] after the dialogs shown. */
    fun submitDialogs(composites: List<DialogComposite>): Job = submitList(currentList + composites)

    /** Puts older [composites] above the dialogs shown. */
    fun insertItems(composites: List<DialogComposite>): Job = submitList(composites + currentList)

    /**
     * Delegates to insertItems, so the composites go in front of the current list and the Job from
     * submitList is returned.
     */
    fun insertFirst(composites: List<DialogComposite>): Job = insertItems(composites)

    /** Adds one dialog after the dialogs shown. */
    fun appendData(composite: DialogComposite): Job = submitDialogs(listOf(composite))

    /** Whether [composite] is the story's last dialog (floors count from 0). */
    fun isLastDialog(composite: DialogComposite, dialogCount: Int): Boolean =
        composite.isChatRoleType() && composite.floor + 1 == dialogCount

    /** Whether the dialogs shown reach the story's last one. */
    fun containsLastDialog(dialogCount: Int): Boolean = findLastChatDialogIndex + 1 == dialogCount

    /**
     * Worked cases: compact with roleType 0 and an image gives list_item_btn2; normal with
     * roleType 1 and text gives list_item_btn_widget2; normal with roleType 2 and an image gives
     * list_item_btn; roleType -9 gives simple_frame in both modes.
     */
    override fun getItemViewType(position: Int): Int {
        val dialog = getItem(position)
        if (isCompact) {
            // Compact mode: image or text only
            if (dialog.roleType != -9) {
                // In compact mode every roleType except -9, including 0, depends only on whether
                // message.type equals "image".
                return if (dialog.message.type == "image") R.layout.list_item_btn2 else R.layout.list_item_text2
            }
        } else {
            // Normal mode
            if (dialog.roleType != -9) {
                // Role 0 always gets the text layout whatever its message type; role 1 and all
                // other roles split between image and text layouts.
                return when (dialog.roleType) {
                    0 -> R.layout.list_item_text
                    1 -> if (dialog.message.type == "image") R.layout.list_item_btn3 else R.layout.list_item_btn_widget2
                    else -> if (dialog.message.type == "image") R.layout.list_item_btn else R.layout.list_item_btn_widget
                }
            }
        }
        // Role type -9 is shown as a plain frame
        return R.layout.simple_frame
    }

    /**
     * The nullable cast gives null when there is no layout manager, but it throws
     * ClassCastException if the layout manager is of another type.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        layoutManager = recyclerView.layoutManager as ScrollLinearLayoutManager?
    }

    /**
     * Drops both references so the adapter does not keep the detached RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        this.layoutManager = null
    }

    /**
     * RecyclerView binds through the three-argument overload, which is overridden below, so this
     * body is reached only by a direct call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is done in the payload overload
    }

    /**
     * In each branch, an empty payloads list means a full bind and a first payload of 3 reruns
     * only the holder's bind step; any other payload does nothing. simple_frame has no branch, so
     * plain frame items are never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder.itemViewType) {
            R.layout.list_item_text -> {
                val item = getItem(position)
                if (payloads.isEmpty()) {
                    (holder as CommentTextViewHolder).bindComment(item)
                    holder.binding.text.setTextColor(ContextCompat.getColor(holder.binding.text.context, R.color.fgTextDark))
                    // Holders are recycled, so the listener is cleared explicitly; otherwise a
                    // listener from an earlier item would stay on the view.
                    if (holder.hideCount) {
                        holder.binding.text.setOnClickListener(null)
                    } else {
                        holder.binding.text.setOnClickListener(ClickDispatcher(holder, item, 0))
                    }
                } else {
                    // The payload path keeps the listener and text color from the last full bind
                    // and updates only the comment content.
                    if (payloads.firstOrNull() == 3) {
                        (holder as CommentTextViewHolder).bindComment(item)
                    }
                }
            }
            R.layout.list_item_text2 -> {
                val item = getItem(position)
                if (payloads.isEmpty()) {
                    (holder as CommentTextViewHolder2).bind(item)
                    if (holder.hideCount) {
                        holder.binding.text.setOnClickListener(null)
                    } else {
                        holder.binding.text.setOnClickListener(ClickHandler(holder, item, 3))
                    }
                    // Unlike list_item_text, this branch sets the text color after the listener,
                    // and it uses a different color resource.
                    holder.binding.text.setTextColor(ContextCompat.getColor(holder.binding.text.context, R.color.fgTextDefault))
                } else {
                    if (payloads.firstOrNull() == 3) {
                        (holder as CommentTextViewHolder2).bind(item)
                    }
                }
            }
            R.layout.list_item_btn -> { // Image with avatar and name
                val item = getItem(position)
                if (payloads.isEmpty()) {
                    // The image metadata gives the source width and height used for sizing and for
                    // the URL.
                    val comment = item.message.image
                    val binding = (holder as CountButtonViewHolder).binding
                    binding.nameText.text = item.sender.name
                    // The avatar URL is built with the holder's buttonHeight as its size argument.
                    binding.avatar.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(item.sender.avatarUuid, holder.buttonHeight))
                    // computeDisplaySize returns a two-element array, width at index 0 and height
                    // at index 1, and the view is resized before the image loads.
                    val imageSize = ImageSizeHelper.computeDisplaySize(binding.banner.context, comment.width, comment.height)
                    binding.banner.updateLayoutParams {
                        width = imageSize[0]
                        height = imageSize[1]
                    }
                    // The requested width is the smaller of the source width and the display
                    // width; for example, a 2000-wide image shown 900 wide requests 900, and a
                    // 600-wide image shown 900 wide requests 600. This layout also asks for
                    // "webp".
                    binding.banner.setImageURI(
                        ApiClient.ImageUrlBuilder.buildUrl(comment.uuid, comment.width.coerceAtMost(imageSize[0]), "webp"),
                        binding.banner.context)
                    if (holder.hideCount) {
                        binding.banner.setOnClickListener(null)
                    } else {
                        binding.banner.setOnClickListener(HolderClickListener(holder, item, 2))
                    }
                    // bindCount runs after the view setup, and it is also the only step repeated
                    // for payload 3.
                    holder.bindCount(item)
                    val textColor = ContextCompat.getColor(binding.nameText.context,
                        R.color.fgTextLight)
                    binding.nameText.setTextColor(textColor)
                    // The placeholder is set after setImageURI and comes from
                    // CollectionReaderResource.TextColorResolver.textColorResId.
                    binding.banner.hierarchy.setPlaceholderImage(CollectionReaderResource.TextColorResolver.textColorResId)
                } else {
                    if (payloads.firstOrNull() == 3) {
                        (holder as CountButtonViewHolder).bindCount(item)
                    }
                }
            }
            // Image-only variant: it has no name or avatar text, and its URL call passes no "webp"
            // argument.
            R.layout.list_item_btn2 -> { // Image only
                val item = getItem(position)
                if (payloads.isEmpty()) {
                    val comment = item.message.image
                    val binding = (holder as CommentButtonViewHolder).binding
                    // The avatar view shows the message image and is sized like the banner in
                    // list_item_btn.
                    val imageSize = ImageSizeHelper.computeDisplaySize(binding.avatar.context, comment.width, comment.height)
                    binding.avatar.updateLayoutParams {
                        width = imageSize[0]
                        height = imageSize[1]
                    }
                    binding.avatar.setImageURI(
                        ApiClient.ImageUrlBuilder.buildUrl(comment.uuid, comment.width.coerceAtMost(imageSize[0])),
                        binding.avatar.context)
                    if (holder.hideCount) {
                        binding.avatar.setOnClickListener(null)
                    } else {
                        binding.avatar.setOnClickListener(ActionClickListener(holder, item, 0))
                    }
                    holder.bind(item)
                    binding.avatar.hierarchy.setPlaceholderImage(CollectionReaderResource.TextColorResolver.textColorResId)
                } else {
                    if (payloads.firstOrNull() == 3) {
                        (holder as CommentButtonViewHolder).bind(item)
                    }
                }
            }
            // Same steps as list_item_btn, but on AvatarCardBinding2 views and with
            // ImageClickListener on the cover.
            R.layout.list_item_btn3 -> { // Image with avatar and name
                val item = getItem(position)
                if (payloads.isEmpty()) {
                    val comment = item.message.image
                    val binding = (holder as CountButtonAltViewHolder).binding
                    binding.title.text = item.sender.name
                    binding.avatar.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(item.sender.avatarUuid, holder.buttonHeight))
                    val imageSize = ImageSizeHelper.computeDisplaySize(binding.cover.context, comment.width, comment.height)
                    binding.cover.updateLayoutParams {
                        width = imageSize[0]
                        height = imageSize[1]
                    }
                    binding.cover.setImageURI(
                        ApiClient.ImageUrlBuilder.buildUrl(comment.uuid, comment.width.coerceAtMost(imageSize[0]), "webp"),
                        binding.cover.context)
                    if (holder.hideCount) {
                        binding.cover.setOnClickListener(null)
                    } else {
                        binding.cover.setOnClickListener(ImageClickListener(holder, item, 2))
                    }
                    holder.bindCount(item)
                    val textColor = ContextCompat.getColor(binding.title.context,
                        R.color.fgTextLight)
                    binding.title.setTextColor(textColor)
                    binding.cover.hierarchy.setPlaceholderImage(CollectionReaderResource.TextColorResolver.textColorResId)
                } else {
                    if (payloads.firstOrNull() == 3) {
                        (holder as CountButtonAltViewHolder).bindCount(item)
                    }
                }
            }
            // The sender name goes into binding.text and the message text into secondaryButton,
            // which is the clickable view.
            R.layout.list_item_btn_widget -> { // Text with avatar and name
                val item = getItem(position)
                if (payloads.isEmpty()) {
                    val binding = (holder as CommentCompactViewHolder).binding
                    binding.text.text = item.sender.name
                    binding.secondaryButton.text = item.message.text
                    binding.avatar.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(item.sender.avatarUuid, holder.buttonSize))
                    if (holder.hideCount) {
                        binding.secondaryButton.setOnClickListener(null)
                    } else {
                        // The listener gets the holder, the item and the Int 1; with hideCount
                        // set, no listener is attached.
                        val listener = MultiClickListener(holder, item, 1)
                        binding.secondaryButton.setOnClickListener(listener)
                    }
                    holder.bind(item)
                    val textColor = ContextCompat.getColor(binding.text.context,
                        R.color.fgTextLight)
                    binding.text.setTextColor(textColor)
                    // This layout passes true to colorFor and uses fillCardPopup as the border
                    // color; list_item_btn_widget2 passes false and uses fill.
                    val colorScheme = ActionThemeColors.colorFor(true)
                    binding.secondaryButton.setStateColors(textColor = colorScheme, borderColor = R.color.fillCardPopup)
                } else {
                    if (payloads.firstOrNull() == 3) {
                        (holder as CommentCompactViewHolder).bind(item)
                    }
                }
            }
            // Role 1 text layout; it mirrors list_item_btn_widget with different view names and
            // ClickDispatcher as the listener.
            R.layout.list_item_btn_widget2 -> { // Text with avatar and name
                val item = getItem(position)
                if (payloads.isEmpty()) {
                    val binding = (holder as CommentCompactAltViewHolder).binding
                    binding.messageText.text = item.sender.name
                    binding.secondaryButton.text = item.message.text
                    binding.avatarImage.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(item.sender.avatarUuid, holder.buttonSize))
                    if (holder.hideCount) {
                        binding.secondaryButton.setOnClickListener(null)
                    } else {
                        val dispatcher = ClickDispatcher(holder, item, 1)
                        binding.secondaryButton.setOnClickListener(dispatcher)
                    }
                    // holder.bind runs after the text and avatar are set, which is the same order
                    // as in list_item_btn_widget.
                    holder.bind(item)
                    val textColor = ContextCompat.getColor(binding.messageText.context,
                        R.color.fgTextLight)
                    binding.messageText.setTextColor(textColor)
                    val colorScheme = ActionThemeColors.colorFor(false)
                    binding.secondaryButton.setStateColors(textColor = colorScheme, borderColor = R.color.fill)
                } else {
                    if (payloads.firstOrNull() == 3) {
                        (holder as CommentCompactAltViewHolder).bind(item)
                    }
                }
            }
        }
    }

    /**
     * Each layout id is paired with its ViewBinding and holder class; these pairs must match the
     * casts in onBindViewHolder, or binding throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.list_item_text -> {
                return CommentTextViewHolder(TextItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent), readOnly, callback)
            }
            // The plain frame holder takes neither readOnly nor callback.
            R.layout.simple_frame -> {
                return PlainViewHolder(SimpleFrameBinding.inflate(LayoutInflater.from(parent.context),
                    parent))
            }
            R.layout.list_item_btn -> {
                return CountButtonViewHolder(AvatarItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent), readOnly, callback)
            }
            R.layout.list_item_btn2 -> {
                return CommentButtonViewHolder(ThemeRelativeBinding.inflate(LayoutInflater.from(parent.context),
                    parent), readOnly, callback)
            }
            R.layout.list_item_text2 -> {
                return CommentTextViewHolder2(EmptyTextBinding.inflate(LayoutInflater.from(parent.context),
                    parent), readOnly, callback)
            }
            R.layout.list_item_btn3 -> {
                return CountButtonAltViewHolder(AvatarCardBinding2.inflate(LayoutInflater.from(parent.context),
                    parent), readOnly, callback)
            }
            R.layout.list_item_btn_widget2 -> {
                return CommentCompactAltViewHolder(ThemeButtonLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent),
                    readOnly,
                    callback)
            }
            R.layout.list_item_btn_widget -> {
                return CommentCompactViewHolder(ThemeRelativeTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent),
                    readOnly,
                    callback)
            }
            else -> return ItemViewHolder.create(parent)
        }
    }

    companion object {
        /**
         * Walks the attached child views in order and returns the last holder bound by a
         * CollectionDialogAdapter, or null if there is none.
         */
        fun findChatHolder(recyclerView: RecyclerView): RecyclerView.ViewHolder? {
            var chatHolder: RecyclerView.ViewHolder? = null
            for (view in recyclerView.children) {
                val holder = recyclerView.getChildViewHolder(view)
                // bindingAdapter is the adapter that actually bound the holder, so inside a
                // ConcatAdapter the holders of other adapters are skipped.
                if (holder == null || holder.bindingAdapter !is CollectionDialogAdapter) continue
                // The variable is overwritten on each match, so the last matching child wins.
                chatHolder = holder
            }
            return chatHolder
        }
    }
}
