/*
 * A closed set of three singleton update states that carry no data.
 */
package recycler

sealed class UpdateState {
    object Idle : UpdateState()
    object Failed : UpdateState()
    object Empty : UpdateState()
}
