package app.net

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.lanravel.fumos.ui.search.SearchActivity
import app.lanravel.fumos.ui.self.vip.TalleToFragment

object DeepLinkRouter {

    fun handleDeepLink(activity: Activity, uri: Uri): Boolean {
        val scheme = uri.scheme
        val host = uri.host
        // Returning false only here lets the caller handle links of other schemes; every accepted
        // link returns true.
        if (scheme != "exampleapp" || host == null) {
            return false
        }

        when (host) {
            "stories" -> {
                // A missing or empty id launches nothing, yet the link still counts as handled.
                uri.lastPathSegment?.takeIf { it.isNotEmpty() }?.let { storyId ->
                    activity.startActivity(
                        CollectionReaderRepository.createStoryIntent(activity, storyId)
                    )
                }
                return true
            }

            "collections" -> {
                uri.lastPathSegment?.takeIf { it.isNotEmpty() }?.let { collectionId ->
                    activity.startActivity(
                        CollectionReaderRepository.createCollectionIntent(activity, collectionId)
                    )
                }
                return true
            }

            "search" -> {
                SearchActivity.start(
                    activity,
                    uri.getQueryParameter("q")
                )
                return true
            }

            "user-vip" -> {
                TalleToFragment.launch(activity)
                return true
            }

            "discovery",
            "user",
            "notifications",
            "index",
            "user-subscribed-collections" -> {
            }

            else -> {
                // Unknown hosts open home without the URI, so the home screen gets no link to act
                // on.
                HomeContainerActivity.startActivity(activity, null)
                return true
            }
        }

        // hand the original link to the home screen
        HomeContainerActivity.startActivity(activity, Bundle().apply {
            // Only the hosts listed in the empty branch above reach this step.
            putParcelable("BUNDLE_URI", uri)
        })
        return true
    }

    object DiscoveryLinks {

        fun buildDiscoveryUri(): Uri {
            return Uri.Builder().apply {
                scheme("exampleapp")
                encodedAuthority("discovery")
            }.build()
        }
    }
}
