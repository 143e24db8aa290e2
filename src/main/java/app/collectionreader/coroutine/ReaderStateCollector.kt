/*
 * Drives the collection reader screen from a stream of EntranceState values by swapping fragments
 * among three containers: entrance loading, reader and detail. The Entrance states build fragments
 * afresh and show or hide the loading view. The Display states reuse existing fragments, hold the
 * one in back at STARTED and animate between reader and detail. A new FragmentHelper over the
 * activity's supportFragmentManager is made for each state, so the collector keeps no fragment
 * state of its own.
 */
package app.collectionreader.coroutine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.scene.EntranceState
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment
import app.lanravel.fumos.ui.collectionreader.entrance.CollectionEntranceLoadingFragment
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderRepository
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.flow.FlowCollector
import li.etc.skycommons.os.FragmentHelper

/**
 * 合集阅读页状态变化监听，按状态切换入场加载、阅读页与详情页
 */
class ReaderStateCollector(
    val activity: CollectionReaderActivity,
) : FlowCollector<EntranceState> {

    override suspend fun emit(value: EntranceState) {
        val fragmentHelper = FragmentHelper.create(activity.supportFragmentManager)
        when (value) {

            is EntranceState.EntranceLoading -> {
                fragmentHelper.replace(
                    FragmentHelper.withFragmentClass(
                        activity.binding.entranceLoadingFragmentContainer.id,
                        activity.classLoader,
                        CollectionEntranceLoadingFragment::class.java
                    )
                )
                // Both other containers are emptied so a new load starts with no stale reader or
                // detail fragment, and they are hidden as well.
                fragmentHelper.removeFragment(activity.binding.detailFragmentContainer.id)
                fragmentHelper.removeFragment(activity.binding.readerFragmentContainer.id)
                activity.binding.readerFragmentContainer.visibility = View.INVISIBLE
                activity.binding.detailFragmentContainer.visibility = View.INVISIBLE
                // Passing true shows the loading view; states that have content pass false.
                activity.animateEntranceLoading(true)
            }

            is EntranceState.EntranceError -> {
                // 入场加载页不存在时补上
                if (fragmentHelper.isFragmentAbsent(activity.binding.entranceLoadingFragmentContainer.id)) {
                    fragmentHelper.replace(
                        FragmentHelper.withFragmentClass(
                            activity.binding.entranceLoadingFragmentContainer.id,
                            activity.classLoader,
                            CollectionEntranceLoadingFragment::class.java
                        )
                    )
                }
                // Unlike EntranceLoading, the reader and detail fragments stay in the manager and
                // are only hidden.
                activity.binding.readerFragmentContainer.visibility = View.INVISIBLE
                activity.binding.detailFragmentContainer.visibility = View.INVISIBLE
                activity.animateEntranceLoading(true)
            }

            is EntranceState.EntranceReader -> {
                val fragmentInfo = FragmentHelper.withFragmentClass(
                    activity.binding.readerFragmentContainer.id,
                    activity.classLoader,
                    StoryReaderFragment::class.java,
                )
                val bundle = Bundle()
                // The story is passed as a fastjson string under bundle_story, the same key
                // DisplayReader uses when it has to create the reader.
                bundle.putString("bundle_story", JSON.toJSONString(value.story))
                fragmentInfo.arguments = bundle
                fragmentInfo.primaryNavigation = true
                fragmentHelper.replace(fragmentInfo)
                activity.binding.readerFragmentContainer.visibility = View.VISIBLE
                activity.binding.detailFragmentContainer.visibility = View.INVISIBLE
                activity.animateEntranceLoading(false)

                // 取出并清空暂存的 bundle，交给阅读页
                activity.repository.getAndResetBundle()?.let {
                    // The pending bundle goes into the shared StoryReaderRepository.defaultConfig,
                    // not into the fragment arguments; when getAndResetBundle returns null, the
                    // config's bundle is left as it was.
                    val config = StoryReaderRepository.defaultConfig
                    config.bundle = it
                }
            }

            is EntranceState.EntranceIdle -> {
                val fragmentInfo = FragmentHelper.withFragmentClass(
                    activity.binding.detailFragmentContainer.id,
                    activity.classLoader,
                    CollectionDetail2Fragment::class.java
                )
                fragmentInfo.primaryNavigation = true
                fragmentHelper.replace(fragmentInfo)
                // The idle entrance shows the collection detail and hides the reader container
                // without removing any reader fragment.
                activity.binding.readerFragmentContainer.visibility = View.INVISIBLE
                activity.binding.detailFragmentContainer.visibility = View.VISIBLE
                activity.animateEntranceLoading(false)
            }

            // 展示阅读页
            is EntranceState.DisplayReader -> {
                val uuid = value.story.uuid

                val name = value.story.name

                // Recorded in the repository before any fragment change, whether or not a reader
                // fragment already exists.
                activity.repository.setReadingStory(value.story)

                // A reader fragment is created only when the container is empty; an existing one
                // is just moved to RESUMED and keeps its original bundle_story argument.
                if (fragmentHelper.isFragmentAbsent(activity.binding.readerFragmentContainer.id)) {
                    val fragmentInfo = FragmentHelper.withFragmentClass(
                        activity.binding.readerFragmentContainer.id,
                        activity.classLoader,
                        StoryReaderFragment::class.java
                    )
                    val bundle = Bundle()
                    bundle.putString("bundle_story", JSON.toJSONString(value.story))
                    fragmentInfo.arguments = bundle
                    fragmentInfo.primaryNavigation = true
                    fragmentHelper.replace(fragmentInfo)
                } else {
                    fragmentHelper.updateLifecycle(
                        activity.binding.readerFragmentContainer.id,
                        Lifecycle.State.RESUMED
                    )
                }

                // The detail fragment is held at STARTED rather than removed, so it keeps its
                // state while the reader is in front.
                fragmentHelper.updateLifecycle(
                    activity.binding.detailFragmentContainer.id,
                    Lifecycle.State.STARTED
                )

                // Only the container is hidden; the loading fragment, if any, stays attached in
                // the manager.
                activity.binding.entranceLoadingFragmentContainer.visibility = View.INVISIBLE
                activity.animateReaderFragment(true)
                activity.animateDetailFragment(false)
            }

            // 展示合集详情页
            is EntranceState.DisplayIdle -> {
                // Mirrors DisplayReader: an existing detail fragment is resumed, otherwise one is
                // created, and below the reader is held at STARTED.
                if (!fragmentHelper.isFragmentAbsent(activity.binding.detailFragmentContainer.id)) {
                    fragmentHelper.updateLifecycle(
                        activity.binding.detailFragmentContainer.id,
                        Lifecycle.State.RESUMED
                    )
                } else {
                    val fragmentInfo = FragmentHelper.withFragmentClass(
                        activity.binding.detailFragmentContainer.id,
                        activity.classLoader,
                        CollectionDetail2Fragment::class.java
                    )
                    fragmentInfo.primaryNavigation = true
                    fragmentHelper.replace(fragmentInfo)
                }

                fragmentHelper.updateLifecycle(
                    activity.binding.readerFragmentContainer.id,
                    Lifecycle.State.STARTED
                )

                activity.binding.entranceLoadingFragmentContainer.visibility = View.INVISIBLE
                activity.animateReaderFragment(false)
                activity.animateDetailFragment(true)
            }
        }
    }
}
