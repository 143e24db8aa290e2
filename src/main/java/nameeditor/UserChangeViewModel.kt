package nameeditor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import user.User

/**
 * 用户变更事件ViewModel
 */
class UserChangeViewModel : ViewModel() {
    /**
     * 用户变更共享流
     */
    val userChanged = MutableSharedFlow<User>()
}
