/*
 * Receives the ConnectionStatus that comes back in response to a connection request.
 */
package unnamed

interface ConnectionCallback {
    fun onResponse(status: ConnectionStatus)
}
