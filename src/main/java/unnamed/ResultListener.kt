/*
 * Receives a single result value, which may be null.
 */
package unnamed

interface ResultListener {
    fun onResult(value: Any?)
}
