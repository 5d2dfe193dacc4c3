/*
 * Holds a channel's host messenger, name, codec and optional task queue.
 */
package unnamed

class ChannelRecord(
    @JvmField val host: MessengerHost,
    @JvmField val name: String,
    @JvmField val codec: Any,
    @JvmField val taskQueue: Any?,
)
