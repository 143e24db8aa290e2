/*
 * Keeps one shared holder for the push token; double-checked locking on a volatile field makes
 * concurrent first calls share one instance.
 */
package app.push.huawei

class PushTokenHolder private constructor() {
    var token: String? = null

    companion object {
        @Volatile
        private var instance: PushTokenHolder? = null

        fun getInstance(): PushTokenHolder {
            return instance ?: synchronized(this) {
                instance ?: PushTokenHolder().also { instance = it }
            }
        }
    }
}
