package reader.lock

import android.os.Bundle
import com.alibaba.fastjson.JSON
import app.story.ProfitLock

class ProfitLockArgs(bundle: Bundle) {
    /**
     * Parsed once at construction. The type is nullable, so callers must handle a missing lock.
     */
    val profitLock: ProfitLock? = JSON.parseObject(bundle.getString("bundle_profit_lock"), ProfitLock::class.java)

    /** The question the lock belongs to, when it was opened from one; -1 otherwise. */
    val questionId: Int = bundle.getInt("bundle_question_id", -1)

    companion object
}
