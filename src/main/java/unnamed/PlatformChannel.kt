/*
 * Registers its handler with the messenger under the channel's own name.
 */
package unnamed

class PlatformChannel(@JvmField val messenger: Messenger, @JvmField val name: String, @JvmField val codec: Any) {
    fun setHandler(handler: Any?) {
        messenger.setMessageHandler(name, handler)
    }
}
