/*
 * Receives the ConnectionStatus of a connection that failed.
 */
package unnamed

interface FailureCallback {
    fun onFailure(status: ConnectionStatus)
}
