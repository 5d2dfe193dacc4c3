/*
 * Handles one raw message and answers through the MessageCall that comes with it.
 */
package unnamed

interface MessageHandler {
    fun onMessage(message: Any?, callback: MessageCall)
}
