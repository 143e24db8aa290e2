/*
 * Shows a collection's chapter list in a drawer inside a bottom-sheet dialog, reading all data
 * from the repository of the activity-scoped CollectionReaderViewModel. When the collection is
 * prepared, onViewCreated fills a header with cover, name, author and a chapter count followed by
 * a status badge, then either starts ChapterLoader when no chapters are cached, or renders the
 * cached chapters at once and starts StoryLoader when a read story uuid exists. Chapter and
 * reading-story events are collected through ChaptersUpdater and ReadingStoryUpdater, both given
 * this fragment. Tapping a row, tapping outside the drawer or closing the drawer all dismiss the
 * dialog.
 */
package app.lanravel.fumos.ui.collectionreader.chapters

import app.lanravel.fumos.R
import android.graphics.Color
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import api.ApiClient
import app.lanravel.fumos.App
import app.ui.binding.DrawerMainBinding as DialogCollectionReaderChaptersBinding
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import colors.ColorUtil
import li.etc.skycommons.os.applyNavigationBarColor
import li.etc.skycommons.os.applyStatusBarAppearance
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import app.lifecycle.flow.collectInFragment
import chapters.ChapterLoader
import loaders.ChaptersUpdater
import chapters.ReadingStoryUpdater
import chapters.StoryLoader
import app.collectionreader.coroutine.CollectionReaderViewModel
import app.action.AbstractBottomSheetFragment
import app.action.StyledDialog
import span.RoundBackgroundSpan
import stories.StoryListAdapter
import ui.animation.TextSpanStyle

class CollectionChaptersDialogFragment : AbstractBottomSheetFragment(R.layout.dialog_collection_reader_chapters) {

    /**
     * Only usable from onViewCreated onward, once the fragment's view exists.
     */
    val binding by FragmentViewBindingDelegate(this, DialogCollectionReaderChaptersBinding::bind)

    /**
     * Assigned first thing in onViewCreated; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: CollectionReaderRepository

    /**
     * Scoped to the host activity, so the repository and reading-story updates are shared with the
     * reader screen, not owned by this dialog.
     */
    val viewModel by activityViewModels<CollectionReaderViewModel>()

    /**
     * Built on first access without synchronization, so it must only be touched from the main
     * thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        StoryListAdapter().apply {
            // The reading story is updated on the activity-scoped view model before dismiss() runs.
            itemClickListener = {
                viewModel.updateReadingStory(it)
                dismiss()
            }
        }
    }

    /**
     * Kept as a field so updateChapters can scroll it directly; it is created at construction with
     * the application context.
     */
    val layoutManager = LinearLayoutManagerFixed(App.context)

    override fun getTheme(): Int = R.style.v5_dialog_drawer

    companion object {
    }

    /**
     * This 0.7 is the same maximum that onDrawerSlide scales from.
     */
    override fun createConfig(): StyledDialog.DialogConfig =
        StyledDialog.DialogConfig.DialogConfigBuilder().dimAmount(0.7f).build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repository = viewModel.repository
        // The second argument is true outside night mode, so bar appearance follows the current
        // theme.
        dialog?.window?.applySystemBarsWithDefaults(0, !resources.isNightMode)
        binding.root.apply {
            // The dialog window already dims the background, so the drawer's own scrim is made
            // transparent.
            setScrimColor(Color.TRANSPARENT)
            // Opened without animation so the container is already visible when the dialog
            // appears.
            openDrawer(binding.container, false)
            addDrawerListener(DrawerCallback())
        }
        binding.space.setOnClickListener { dismiss() }
        binding.recyclerView.apply {
            this.layoutManager = this@CollectionChaptersDialogFragment.layoutManager
            adapter = this@CollectionChaptersDialogFragment.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        binding.icon.setOnClickListener {
            // Flips the current order, and the icon is refreshed right after so it matches the new
            // order.
            adapter.swap(!adapter.isSortDesc)
            updateSortIcon()
        }
        // When the collection is not prepared, the header is left as the layout defines it.
        if (repository.isCollectionPrepared) {
            val collectionComposite = repository.collectionComposite
            // The cover URL is requested at 36dp converted to pixels.
            binding.avatar.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(collectionComposite.collection.coverUuid, AppHelpers.dpToPxInt(36)))
            binding.button2.text = collectionComposite.collection.name
            binding.menuButton.text = collectionComposite.authorName
            // Chapter count followed by a rounded status badge
            binding.button1.text = buildSpannedString {
                // The count text, a space, then a badge; both branches build the same 10sp
                // secondary-colour text on a tag fill with 5dp radius, 4dp padding and 2dp margin,
                // and differ only in the badge string.
                append(collectionComposite.collectionCountText)
                if (collectionComposite.collection.toBeContinued) {
                    append(" ")
                    val textStyle = TextSpanStyle.TextSpanStyleData.Builder().color(
                        ColorUtil.getColor(requireContext(), R.color.v5_text_secondary)
                    ).size(AppHelpers.spToPxInt(10)).build()
                    val backgroundStyle = RoundBackgroundSpan.SpanConfig.Builder()
                        .backgroundColor(ColorUtil.getColor(requireContext(), R.color.colorFillTag))
                        .radius(AppHelpers.dpToPxInt(5))
                        .padding(AppHelpers.dpToPxInt(4))
                        .margin(AppHelpers.dpToPxInt(2))
                        .build()
                    inSpans(RoundBackgroundSpan(textStyle, backgroundStyle)) {
                        append(App.context.getString(R.string.collection_state_to_be_continued))
                    }
                } else {
                    append(" ")
                    val textStyle = TextSpanStyle.TextSpanStyleData.Builder().color(
                        ColorUtil.getColor(requireContext(), R.color.v5_text_secondary)
                    ).size(AppHelpers.spToPxInt(10)).build()
                    val backgroundStyle = RoundBackgroundSpan.SpanConfig.Builder()
                        .backgroundColor(ColorUtil.getColor(requireContext(), R.color.colorFillTag))
                        .radius(AppHelpers.dpToPxInt(5))
                        .padding(AppHelpers.dpToPxInt(4))
                        .margin(AppHelpers.dpToPxInt(2))
                        .build()
                    inSpans(RoundBackgroundSpan(textStyle, backgroundStyle)) {
                        append(App.context.getString(R.string.collection_state_completed))
                    }
                }
            }
        }

        // A theme change rebinds every row so they pick up the new colours.
        viewModel.colorThemeChanged.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }

        // Events are collected while the fragment is at least CREATED.
        viewModel.chaptersUpdateEvent.collectInFragment(this, Lifecycle.State.CREATED, ChaptersUpdater(this))
        viewModel.readingStoryUpdateEvent.collectInFragment(this, Lifecycle.State.CREATED, ReadingStoryUpdater(this))
        if (repository.isCollectionPrepared) {
            // With no cached chapters, they are fetched by collection uuid; otherwise the cached
            // list is shown without a new request.
            if (repository.chapters.isEmpty()) {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated { ChapterLoader(this@CollectionChaptersDialogFragment, repository.collectionComposite.collection.uuid).load() }
            } else {
                updateChapters()
                // The reading story is only loaded when a read story uuid is present and
                // non-empty.
                if (!repository.readStoryUuid.isNullOrEmpty()) {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated { StoryLoader(this@CollectionChaptersDialogFragment).load() }
                }
            }
        }
    }

    fun updateChapters() {
        // An empty chapter list leaves the adapter and scroll position unchanged.
        if (repository.chapters.isEmpty()) return
        adapter.updateCollection(repository.collectionComposite.collection, repository.readStoryUuid, repository.chapters)
        adapter.getReadingStoryPosition()?.also {
            // The reading row is placed at the top with no offset; for example a position of 5
            // puts row 5 flush with the list's top.
            layoutManager.scrollToPositionWithOffset(it.toInt(), 0)
        }
        updateSortIcon()
    }

    /**
     * Called after each sort toggle and after each chapter update so the icon follows
     * adapter.isSortDesc.
     */
    fun updateSortIcon() {
        binding.icon.setImageResource(if (adapter.isSortDesc) R.drawable.ic_sort_desc else R.drawable.ic_sort_asc)
    }

    // Keeps the dim amount and system bars in step with the drawer.
    inner class DrawerCallback : DrawerLayout.SimpleDrawerListener() {

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            dialog?.window?.run {
                // Dim follows the drawer: offset 1 gives 0.7, 0.5 gives 0.35 and 0 removes it.
                setDimAmount(0.7f * slideOffset)
            }
            dialog?.window?.run {
                // System bar styling is reapplied on every slide frame.
                applyNavigationBarColor(0, !resources.isNightMode)
            }
            dialog?.window?.applyStatusBarAppearance(!resources.isNightMode)
        }

        override fun onDrawerClosed(drawerView: View) {
            dialog?.window?.run {
                // The window exit animation is cleared because the drawer has already slid out,
                // then the dialog is dismissed.
                setWindowAnimations(R.style.animation_none)
            }
            dismiss()
        }
    }

}
