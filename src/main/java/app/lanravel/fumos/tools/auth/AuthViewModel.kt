/*
 * Holds two LiveData values that tell observers when the signed-in user or that user's VIP flag
 * changes, reading both from UserSession. Each starts with an INIT snapshot in init. onUserChanged
 * and syncVipStatus re-read the session and set a new OBSERVE value only when the uuid or VIP flag
 * differs, so repeated calls with no change notify nobody. Both use setValue, so they must be
 * called on the main thread.
 */
package app.lanravel.fumos.tools.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.UserSession

class AuthViewModel : ViewModel() {
    val userLoggingStatusChanged: MutableLiveData<UserLoggingStatus>
    val userVipStatusChanged: MutableLiveData<UserVipStatus>

    fun onUserChanged(listener: ((String?) -> Unit)?) {
        val currentUserUuid = UserSession.instance.getCurrentUser()?.uuid
        val oldValue = userLoggingStatusChanged.value
        // Init seeds a value, so this branch runs only after something sets the value back to
        // null; the status then restarts as INIT.
        if (oldValue == null) {
            listener?.invoke(currentUserUuid)
            userLoggingStatusChanged.setValue(
                UserLoggingStatus(
                    currentUserUuid, Status.INIT
                )
            )
        } else if (oldValue.userUuid != currentUserUuid) {
            // The listener runs before observers receive the new status.
            listener?.invoke(currentUserUuid)
            userLoggingStatusChanged.setValue(
                UserLoggingStatus(
                    currentUserUuid, Status.OBSERVE
                )
            )
        }
    }

    /**
     * Equality covers both uuid and status; a null uuid hashes as 0, so (null, INIT) hashes to
     * INIT.hashCode().
     */
    class UserLoggingStatus(  val userUuid: String?,   val status: Status) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true

            if (o !is UserLoggingStatus) return false

            if (this.userUuid != o.userUuid) return false

            return this.status == o.status
        }

        override fun hashCode(): Int {
            var result = userUuid?.hashCode() ?: 0
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserLoggingStatus(userUuid=" + this.userUuid + ", status=" + this.status + ")"
        }
    }

    class UserVipStatus(
        val isVip: Boolean,
        val status: Status
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true

            if (o !is UserVipStatus) return false

            if (this.isVip != o.isVip) return false

            return this.status == o.status
        }

        override fun hashCode(): Int {
            // 1 for VIP and 0 otherwise, then combined with status the same way as the uuid hash.
            val result = (if (isVip) 1 else 0.hashCode())
            return 31 * result + status.hashCode()
        }

        override fun toString(): String {
            return "UserVipStatus(isVip=" + this.isVip + ", status=" + this.status + ")"
        }
    }

    /**
     * Instance shortcut so Kotlin callers need not pass the view model.
     */
    fun syncVipStatus() = syncVipStatus(this)

    enum class Status {
        INIT,
        OBSERVE
    }

    companion object {
        @JvmStatic
        fun syncVipStatus(authViewModel: AuthViewModel) {
            // No signed-in user counts as not VIP.
            val userIsVip = UserSession.instance.getCurrentUser()?.isVip() ?: false
            val vipStatusWrap = authViewModel.userVipStatusChanged.value
            if (vipStatusWrap == null) {
                authViewModel.userVipStatusChanged.setValue(
                    UserVipStatus(userIsVip, Status.INIT)
                )
            } else if (vipStatusWrap.isVip != userIsVip) {
                authViewModel.userVipStatusChanged.setValue(
                    UserVipStatus(userIsVip, Status.OBSERVE)
                )
            }
        }
    }

    init {
        userLoggingStatusChanged = MutableLiveData(
            UserLoggingStatus(UserSession.instance.getCurrentUser()?.uuid, Status.INIT)
        )
        userVipStatusChanged = MutableLiveData(
            UserVipStatus(UserSession.instance.getCurrentUser()?.isVip() ?: false, Status.INIT)
        )
    }
}
