/*
 * A flow body that always throws IllegalStateException and never emits anything.
 */
package reader.coroutines

import kotlinx.coroutines.flow.FlowCollector

internal class NegativeReadIndexFlow {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        throw IllegalStateException("remoteReadIndex < 0 !")
    }
}
