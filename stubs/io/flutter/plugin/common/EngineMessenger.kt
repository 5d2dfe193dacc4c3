// Stand-in for the Flutter engine's binary messenger: keeps each handler by its channel name.
package io.flutter.plugin.common

import unnamed.Messenger

class EngineMessenger : Messenger {
    @JvmField
    val handlers = HashMap<String, Any?>()

    override fun setMessageHandler(channel: String, handler: Any?) {
        handlers[channel] = handler
    }
}
