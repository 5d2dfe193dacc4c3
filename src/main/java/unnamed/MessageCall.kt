/*
 * An incoming call that holds a method name and arguments, and a reply for answering it.
 */
package unnamed

interface MessageCall {
    val method: String?
    val arguments: Any?

    fun reply(value: Any?)
}
