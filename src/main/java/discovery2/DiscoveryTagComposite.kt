/*
 * Pairs one tag with a list of image UUID strings.
 */
package discovery2

import androidx.annotation.Keep
import tag.TagBean

@Keep
data class DiscoveryTagComposite(
    val tagBean: TagBean,
    val imageUuids: List<String>
)
