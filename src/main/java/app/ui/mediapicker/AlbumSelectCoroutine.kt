/*
 * Stores the chosen album index on the adapter, then resubmits a copy of its current list so the
 * rows rebind with the new marker.
 */
package app.ui.mediapicker

import li.etc.mediapicker.entity.Album

class AlbumSelectCoroutine(
    private val adapter: AlbumAdapter,
    private val position: Int,
) {

    suspend fun run () {
        adapter.selectedIndex = position
        val list: List<Album> = adapter.currentList.toList()
        adapter.submitList(list)
    }
}
