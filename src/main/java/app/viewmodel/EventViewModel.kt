/*
 * Carries one-shot UI events between screens that share this ViewModel: requests to show a reply
 * detail by comment uuid, and updated comment counts for the dialog and for replies. Each emit is
 * launched in viewModelScope. The shared flows have no replay or buffer, so emit waits for current
 * collectors, and a value sent while nobody collects is lost.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class EventViewModel : ViewModel() {

    private val _showReplyDetailFragment = MutableSharedFlow<String>()
    val showReplyDetailFragment: SharedFlow<String> = _showReplyDetailFragment

    private val _updateDialogCommentCountEvent = MutableSharedFlow<Int>()
    val updateDialogCommentCountEvent: SharedFlow<Int> = _updateDialogCommentCountEvent

    private val _updateReplyCommentCountEvent = MutableSharedFlow<Int>()
    val updateReplyCommentCountEvent: SharedFlow<Int> = _updateReplyCommentCountEvent

    fun emitUpdateDialogCommentCount(count: Int?) {
        // A null count is ignored rather than emitted.
        if (count == null) return
        viewModelScope.launch {
            _updateDialogCommentCountEvent.emit(count)
        }
    }

    fun emitUpdateReplyCommentCount(count: Int?) {
        if (count == null) return
        viewModelScope.launch {
            _updateReplyCommentCountEvent.emit(count)
        }
    }

    fun emitShowReplyDetail(commentUuid: String) {
        viewModelScope.launch {
            _showReplyDetailFragment.emit(commentUuid)
        }
    }
}
