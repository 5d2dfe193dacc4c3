/*
 * Binds a handler object, or null, to a channel name.
 */
package unnamed

interface Messenger {
    fun setMessageHandler(channel: String, handler: Any?)
}
