/*
 * Holds one picker session's state, built from the launching intent, and supplies paged media
 * queries plus the filters for type and minimum size. The current album has to be set before
 * queryItems is called.
 */
package app.picker.ui

import android.content.Context
import android.content.Intent
import li.etc.mediapicker.config.PickerConfig
import li.etc.mediapicker.entity.Album
import li.etc.mediapicker.entity.Item
import adapter.batch.PagedResult
import mediaselection.SelectedItems

class PickerState(intent: Intent) {
  /**
   * Throws IllegalArgumentException if the intent lacks this extra.
   */
  val config = requireNotNull(intent.getParcelableExtra<PickerConfig>("INTENT_PICKER_CONFIG"))
  val multiSelectedStore = SelectedItems(config.multiSelectCount)
  var currentAlbum: Album? = null
  var thumbSize = 0

  suspend fun queryItems(context: Context, pageKey: String?): PagedResult<List<Item>> {
    // Fails here if no album has been chosen yet.
    val album = requireNotNull(currentAlbum) { "没有 Album 可以查询" }
    val resolver = context.contentResolver
    val pageSize = config.pageSize
    // Counts as enabled only when the setting is non-null and non-empty.
    val enableCamAlbum = !config.enableCameraDirectory.isNullOrEmpty()
    val mimeTypes = config.mimeTypeSet
    return mediaquery.queryItems(album, mimeTypes, enableCamAlbum, pageKey, pageSize, resolver)
  }

  fun isExcludedType(item: Item): Boolean {
    val contains = config.mimeTypeSet.contains(item.mimeType)
    return !contains
  }

  fun isTooSmall(item: Item): Boolean {
    val minWidth = config.minWidth
    val minHeight = config.minHeight

    // A non-positive minimum on either side turns the whole check off; for example, minWidth 100
    // and minHeight 0 pass even a 10x10 item.
    if (minWidth <= 0 || minHeight <= 0) return false

    // Falling short on one side is enough: with a 100x100 minimum, a 120x80 item is too small.
    return minWidth > item.width || minHeight > item.height
  }

  companion object
}
