/*
 * Turns UI actions into events on shared flows: each public method launches a coroutine in
 * viewModelScope and emits one value to its matching flow, and whoever collects those flows reacts
 * to them. With the default MutableSharedFlow settings there is no replay, so a value emitted
 * while nothing is collecting is dropped.
 */
package app.picker.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import li.etc.mediapicker.entity.Item
import adapter.batch.PagedResult

class MediaPickerViewModel : ViewModel() {
  val mediaCheckEvent = MutableSharedFlow<MediaCheckData>()
  val mediaCheckConfirmEvent = MutableSharedFlow<MediaCheckData>()
  val multiConfirmEvent = MutableSharedFlow<Unit>()
  val loadNextPageEvent = MutableSharedFlow<Unit>()
  val itemsAppendEvent = MutableSharedFlow<PagedResult<List<Item>>>()
  val singleConfirmEvent = MutableSharedFlow<Uri>()

  fun mediaCheck(checked: Boolean, item: Item, position: Int) {
    // Launching keeps callers non-suspending, since emit suspends until every active collector has
    // taken the value.
    viewModelScope.launch {
      mediaCheckEvent.emit(MediaCheckData(checked, item, position))
    }
  }

  fun multiConfirm() {
    viewModelScope.launch {
      multiConfirmEvent.emit(Unit)
    }
  }

  fun singleConfirm(uri: Uri) {
    viewModelScope.launch {
      singleConfirmEvent.emit(uri)
    }
  }

  fun appendItems(result: PagedResult<List<Item>>) {
    viewModelScope.launch {
      itemsAppendEvent.emit(result)
    }
  }

  /**
   * Re-emits the same check data on a second flow, so a check request and its confirmation reach
   * separate collectors.
   */
  fun confirmMediaCheck(checkData: MediaCheckData) {
    viewModelScope.launch {
      mediaCheckConfirmEvent.emit(checkData)
    }
  }

  fun loadNextPage() {
    viewModelScope.launch {
      loadNextPageEvent.emit(Unit)
    }
  }

  data class MediaCheckData(val checked: Boolean, val item: Item, val position: Int)
}
