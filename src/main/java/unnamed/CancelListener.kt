/*
 * Receives a cancellation together with an event object of any type.
 */
package unnamed

interface CancelListener {
    fun onCancel(event: Any?)
}
