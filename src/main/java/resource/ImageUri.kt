package resource

import android.net.Uri
import com.facebook.common.util.UriUtil

/**
 * The res:// uri of this drawable id, for Fresco image views and controllers.
 */
val Int.imageUri: Uri
    get() = UriUtil.getUriForResourceId(this)
