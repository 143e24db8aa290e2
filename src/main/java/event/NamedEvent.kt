/*
 * Pairs a name with an arbitrary event object; @JvmField makes both plain mutable Java fields.
 */
package event

import kotlin.jvm.JvmField

class NamedEvent(
    @JvmField
    var name: CharSequence,
    @JvmField
    var event: Any
)
