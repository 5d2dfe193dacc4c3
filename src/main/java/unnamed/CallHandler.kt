/*
 * Takes a MessageCall and answers it through the CallResult it is given.
 */
package unnamed

interface CallHandler {
    fun handleSpecialMessage(call: MessageCall, result: CallResult)
}
