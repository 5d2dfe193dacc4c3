/*
 * Receives an error object of any type to clear, and it may be null.
 */
package unnamed

interface FailureListener {
    fun onClearError(error: Any?)
}
